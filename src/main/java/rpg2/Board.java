/*
 * The Swing panel that owns every actor and runs the game loop. A Timer fires actionPerformed
 * every 10 ms, which moves each visible actor, runs checkCollision and then asks for a repaint.
 * paintComponent draws the layers back to front: map, eggs, hero, monsters, bullets, health bars
 * and the boss. Painting also advances state, because drawGun moves the hero's bullets and makes
 * both dragons fire. totalMonster counts the living monsters, and the boss appears once it falls
 * to 2 or fewer.
 */
package rpg2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.Timer;

public class Board extends JPanel implements ActionListener{
	
	Timer timer;
	/**
	 * Timer period in milliseconds.
	 */
	final int DELAY=10;
	Map map=new Map();
	Hero hero=new Hero("image/hero/tankRight.png",0,100,50,20,7);
	Dragon dragon=new Dragon("image/monster/dragon",100,100,1,50,5,2,40);
	Dragon dragon2=new Dragon("image/monster/dragon2",650,250,1,50,20,3,100);
	Bird bird=new Bird("image/monster/bird",200,200,1,30,4,1);
	Bird bird2=new Bird("image/monster/bird2",750,200,1,30,10,4);
	Boss spaceShip=new Boss();
        
	/**
	 * Matches the four monsters above; each kill in checkCollision lowers it by one.
	 */
	int totalMonster=4;
	
	
	public Board(){
		addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e){
				hero.keyPressed(e);
			}
			@Override
			public void keyReleased(KeyEvent e){
				hero.keyReleased(e);
			}
		});
		
		// Swing's Timer delivers its events on the event dispatch thread, so movement and painting
		// never run at the same time.
		timer=new Timer(DELAY,this);
		timer.start();
		
		// Without focus the panel gets no key events, so the hero could not be steered.
		setFocusable(true);
		setPreferredSize(new Dimension(map.getSizeBlock()*map.getTotalBlockWide(),map.getSizeBlock()*map.getTotalBlockHeight()));
	}
	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		drawMap(g);
		// Eggs are drawn before the hero and monsters so those sprites appear on top of them.
		bird.drawEgg(this, g);
		bird2.drawEgg(this, g);
		drawHero(g);
		drawMonster(g);
		drawGun(g);
		drawingHealthBar(g);
		drawBoss(g);
		Toolkit.getDefaultToolkit().sync();
	}
	
	public void drawHero(Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		if(hero.isVisible())
			g2d.drawImage(hero.getImage(),hero.posX,hero.posY,this);
	}
	
	public void drawMonster(Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		if(dragon.isVisible())
			g2d.drawImage(dragon.getImage(),dragon.posX,dragon.posY,this);
		if(dragon2.isVisible())
			g2d.drawImage(dragon2.getImage(),dragon2.posX,dragon2.posY,this);
		if(bird.isVisible())
			g2d.drawImage(bird.getImage(),bird.posX,bird.posY,this);
		if(bird2.isVisible())
			g2d.drawImage(bird2.getImage(),bird2.posX,bird2.posY,this);
	}
	
	public void drawBoss(Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		// The flag is only ever set here, so after the second kill the boss stays visible.
		if(totalMonster<=2) spaceShip.vis=true;
		if(spaceShip.isVisible()){
			g2d.drawImage(spaceShip.image,spaceShip.posX,spaceShip.posY,this);
			spaceShip.action(this, g);
		}
	}
	

	public void drawGun(Graphics g){
		Graphics2D g2d=(Graphics2D) g;		
		Gun m;
		ArrayList ms=hero.getGun();
		
			//draw gun of hero
		if(hero.isVisible()){
			// Hero bullets move during painting, so their speed follows the repaint rate. A hidden
			// bullet keeps its slot until its explosion has played out, and i is stepped back
			// after each removal.
			for(int i=0;i<ms.size();i++){
				m=(Gun) ms.get(i);
				if(m.isVisible()){
					m.move();
					g2d.drawImage(m.getImage(), m.posX, m.posY, this);
			    }
				else
					if(!drawingExplosion(g, m)) ms.remove(i--);
		      }	
		}
			//draw gun of Dragon
		if(dragon.isVisible()){
			// Each paint lets the dragon spawn and move its own bullets before they are drawn.
			dragon.attack();
			for(Object m1:dragon.getGun()){
				m=(Gun)m1;
				g2d.drawImage(m.getImage(), m.posX, m.posY, this);
			}
		}
		
		if(dragon2.isVisible()){
			dragon2.attack();
			for(Object m1:dragon2.getGun()){
				m=(Gun)m1;
				g2d.drawImage(m.getImage(), m.posX, m.posY, this);
			}
		}	
	}

	public void drawMap(Graphics g){		
		Graphics2D g2d=(Graphics2D) g;
		Image image;
		int x,y;
		for(int i=0;i<map.getTotalBlockWide();i++){
			for(int j=0;j<map.getTotalBlockHeight();j++){
				x=map.getSizeBlock()*i;
				y=map.getSizeBlock()*j;
				image=map.getPosImage(i, j);
				g2d.drawImage(image,x,y,this);
			}		
		}			
	}
		
	public void drawingHealthBar(Graphics g){
		if(hero.isVisible())
			hero.healthBar.drawingHealth(this,g);
		if(dragon.isVisible())
			dragon.healthBar.drawingHealth(this,g);
		if(dragon2.isVisible())
			dragon2.healthBar.drawingHealth(this, g);
		if(bird.isVisible())
			bird.healthBar.drawingHealth(this, g);
		if(bird2.isVisible())
			bird2.healthBar.drawingHealth(this, g);
	}
	
	/**
	 * Returns true while more explosion frames remain. With delayExplosion going 0 to 6 the image
	 * is drawn seven times, and the seventh call returns false so the caller removes the bullet.
	 */
	public boolean drawingExplosion(Graphics g,Gun gun){
		Graphics2D g2d=(Graphics2D) g;
		g2d.drawImage(gun.imageExplosion, gun.posX, gun.posY, this);
		if(gun.delayExplosion==6) return false;
		gun.delayExplosion++;
		return true;
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
		// Actors move first so the collision test and the following paint see their new positions.
		if(hero.isVisible())
			hero.move();
		if(dragon.isVisible())
			dragon.move();
		if(dragon2.isVisible())
			dragon2.move();
		if(bird.isVisible())
			bird.move();
		if(bird2.isVisible())
			bird2.move();
		
		checkCollision();
		repaint();
	}
	
	public void checkCollision(){
		
		Rectangle r1,r2;
		Gun m;
		Egg e;
		ArrayList ms;
		
		// The same test is repeated for each monster: a visible hero bullet overlapping a visible
		// monster costs it the hero's attack minus its defend. The bullet is then hidden so it
		// cannot hit again, and the monster's isVisible check means one kill lowers totalMonster
		// only once.
		r1=dragon.getBounds();
		ms=hero.getGun();
		if(hero.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;                       
				if(m.isVisible()){
					r2=m.getBounds();
					if(dragon.isVisible() && r1.intersects(r2)){
						// The dragon's defend is added back. With attack 20 and defend 2, a hit
						// costs 18.
						dragon.health=dragon.health-hero.attack+dragon.defend;
						if(dragon.health<=0){
							totalMonster--;
							dragon.setVisible(false);
						}
						m.setVisible(false);
					}
				}
			}
		}
		
		r1=dragon2.getBounds();
		ms=hero.getGun();
		if(hero.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;                       
				if(m.isVisible()){
					r2=m.getBounds();
					if(dragon2.isVisible() && r1.intersects(r2)){
						dragon2.health=dragon2.health-hero.attack+dragon2.defend;
						if(dragon2.health<=0){
							totalMonster--;
							dragon2.setVisible(false);
						}
						m.setVisible(false);
					}
				}
			}
		}
		
		r1=bird.getBounds();
		ms=hero.getGun();
		if(hero.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;                       
				if(m.isVisible()){
					r2=m.getBounds();
					if(bird.isVisible() && r1.intersects(r2)){
						bird.health=bird.health-hero.attack+bird.defend;
						if(bird.health<=0){
							totalMonster--;
							bird.setVisible(false);
						}
						m.setVisible(false);
					}
				}
			}
		}

		r1=bird2.getBounds();
		ms=hero.getGun();
		if(hero.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;                       
				if(m.isVisible()){
					r2=m.getBounds();
					if(bird2.isVisible() && r1.intersects(r2)){
						bird2.health=bird2.health-hero.attack+bird2.defend;
						if(bird2.health<=0){
							totalMonster--;
							bird2.setVisible(false);
						}
						m.setVisible(false);
					}
				}
			}
		}
		
		
		r1=hero.getBounds();
		ms=dragon.getGun();
		// Bullets of a dragon that is no longer visible are not tested against the hero.
		if(dragon.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;  
				r2=m.getBounds();
				if(hero.isVisible() && r1.intersects(r2)){
					// Damage is attack minus the hero's defend, but never less than 2. For
					// example, attack 5 against defend 7 gives -2, which is at most 1, so 2 is
					// taken; attack 20 against defend 7 takes 13.
					if(dragon.attack-hero.defend<=1) hero.health=hero.health-2;
					else hero.health=hero.health-dragon.attack+hero.defend;
					if(hero.health<=0) hero.setVisible(false);
					m.setVisible(false);
				}
			}
		}
		
		r1=hero.getBounds();
		ms=dragon2.getGun();
		if(dragon2.isVisible()){
			for(Object m1:ms){
				m=(Gun)m1;  
				r2=m.getBounds();
				if(hero.isVisible() && r1.intersects(r2)){
					if(dragon2.attack-hero.defend<=1) hero.health=hero.health-2;
					else hero.health=hero.health-dragon2.attack+hero.defend;
					if(hero.health<=0) hero.setVisible(false);
					m.setVisible(false);
				}
			}
		}
		
		r1=hero.getBounds();
		ms=bird.getEgg();
		// Eggs are tested even after their bird is gone. Only a still-visible egg does damage, so
		// an egg that is already exploding cannot hurt the hero twice.
		for(Object m1:ms){
			e=(Egg)m1;
			r2=e.getBounds();
			if(hero.isVisible() && r1.intersects(r2)){
				if(e.isVisible()){
					if(bird.attack-hero.defend<=1) hero.health=hero.health-2;
					else hero.health=hero.health-bird.attack+hero.defend;
					if(hero.health<=0) hero.setVisible(false);
				}
				// Hiding the egg is what makes Bird.drawEgg switch it to its explosion.
				e.setVisible(false);
			}
		}
		
		r1=hero.getBounds();
		ms=bird2.getEgg();
		for(Object m1:ms){
			e=(Egg)m1;
			r2=e.getBounds();
			if(hero.isVisible() && r1.intersects(r2)){
				if(e.isVisible()){
					if(bird2.attack-hero.defend<=1) hero.health=hero.health-2;
					else hero.health=hero.health-bird2.attack+hero.defend;
					if(hero.health<=0) hero.setVisible(false);
				}
				e.setVisible(false);
			}
		}
		

	}
}
