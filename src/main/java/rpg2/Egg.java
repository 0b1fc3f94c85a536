/*
 * An egg dropped by a bird; nothing here moves it, so it stays where it was laid. It loads an egg
 * image and an explosion image from the bird's folder. Once it has been hidden, drawingExplosion
 * plays the explosion, counting frames in delayExplosion until the caller removes it.
 */
package rpg2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class Egg extends PropObj{
	int attack;
	Image imageExplosion;
	public int delayExplosion=0;
	int checkExplosion=0;
	
	public Egg(String folder,int attack,int x,int y){
		posX=x;
        posY=y;
        setImage(folder+"/egg.png",posX,posY);
        ImageIcon ii;
        ii=new ImageIcon(folder+"/explosion.png");
        imageExplosion=ii.getImage();
	}
	
	public void drawEgg(JPanel j,Graphics g){		
		Graphics2D g2d=(Graphics2D) g;
			g2d.drawImage(image,posX,posY,j);
	}
	
	/**
	 * Returns true five times and false on the sixth call, so the explosion is drawn six times
	 * before Bird.drawEgg removes the egg.
	 */
	public boolean drawingExplosion(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		g2d.drawImage(imageExplosion, posX, posY, j);
		if(delayExplosion==5) return false;
		delayExplosion++;
		return true;
	}
}
