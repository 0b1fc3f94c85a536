/*
 * A boss ship that stays hidden until Board makes it visible. On each paint, action draws the
 * ship, slides it left through action0 and runs the sweeping-laser pattern of action3. The laser
 * routines share delayImage as a frame counter. During the first 100 frames laser1 is drawn as a
 * charge-up; in the next phase laser2 is drawn as the beam; then the counter resets to 0.
 */
package rpg2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Boss extends PropObj{
		
	int checkAction=0;
	Image laser1,laser2,warning; 
	ImageIcon ii;
	int delayImage=0;
	int delayAction=0;
	/**
	 * Number of frames in each laser pattern's charge-up phase.
	 */
	final int delay=100;
	int checkFire=0;
	final int delayGun=10;
	int theta=0;
	/**
	 * The sweep direction of theta in action3: 1 means increasing, -1 means decreasing.
	 */
	int checkTheta=1; //1: tang -1:giam
	
	private final ArrayList gunLeft=new ArrayList();
	private final ArrayList gunLU=new ArrayList();
	private final ArrayList gunLD=new ArrayList();
	
	public Boss(){
		initBoss();
	}
	
	public void initBoss(){
		vis=false;
		// Starts at column 20, row 3, and slides in from there.
		posX=20*sizeBlock;
		posY=3*sizeBlock;
		setImage("image/monster/boss/spaceShip.png", posX, posY);
		ii=new ImageIcon("image/monster/boss/laser1.png");
		laser1=ii.getImage();
		ii=new ImageIcon("image/monster/boss/laser2.png");
		laser2=ii.getImage();
		ii=new ImageIcon("image/monster/boss/warning.png");
		warning=ii.getImage();
		speed=2;
    }
	
	public void action0(JPanel j,Graphics g){
		// The ship moves speed pixels per paint until it reaches column 14, then stays there.
		if(posX>14*sizeBlock)
			posX-=speed;
	}
	
	public void action1(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		if(delayImage<delay){
			g2d.drawImage(laser1,780,225, j);
			g2d.drawImage(laser1,780,330, j);
			delayImage++;
		}
		else if(delayImage<200){
			g2d.drawImage(laser2,-300,225, j);
			g2d.drawImage(laser2,-300,330, j);
			delayImage++;
		}
		else delayImage=0;
	}
	
	public void action2(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		 if(delayImage<delay){
			g2d.drawImage(laser1,780,225, j);
			g2d.drawImage(laser1,780,330, j);
			g2d.drawImage(laser1,900,200, j);
			g2d.drawImage(laser1,900,360, j);
			delayImage++;
		}
		else if(delayImage<200){
			g2d.drawImage(laser1,780,225, j);
			g2d.drawImage(laser1,780,330, j);
			g2d.drawImage(laser1,900,200, j);
			g2d.drawImage(laser1,900,360, j);
			g2d.drawImage(laser2,-300,225, j);
			g2d.drawImage(laser2,-300,330, j);
			g2d.drawImage(laser2,-180,200, j);
			g2d.drawImage(laser2,-180,360, j);
			delayImage++;
		}
		else delayImage=0;
	}
	
	public void action3(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		if(delayImage<delay){
			g2d.drawImage(laser1,700,280, j);
			// During charge-up the angle is preset to the end the next sweep starts from: -30 when
			// increasing, 30 when decreasing.
			if(checkTheta==1) theta=-30;
			else theta=30;
			delayImage++;
		}
			else if(delayImage<290){
				// theta changes by one degree every third frame and turns around once it has
				// passed 30 or -30.
				if(delayImage%3==0){
					
					if(checkTheta==1){
						if(theta>30)checkTheta=-1;
						theta=theta+1;
					}
					else 
						if(checkTheta==-1){
							if(theta<-30)checkTheta=1;
							theta=theta-1;
				    }
			    }
				// Degrees are converted to radians using 3.14. The rotation stays on the shared
				// Graphics, so only drawing done after it is affected, and drawBoss is the last
				// layer Board paints.
				g2d.rotate(theta*3.14/180, 715, 290);
				g2d.drawImage(laser2,-380,275, j);
			    delayImage++;
		}
		else delayImage=0;
	}
	
	public void action(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		if(isVisible()){
			g2d.drawImage(image, posX, posY, j);
			action0(j, g);
			action3(j, g);

		}
	}
   

}
