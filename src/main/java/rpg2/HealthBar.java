/*
 * Draws a health meter as a row of 2-pixel-wide ticks: one image for each remaining point, then a
 * second image for each lost point up to startHealth. The owner moves the bar and updates its
 * value through setHealthBar before drawingHealth paints it.
 */
package rpg2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class HealthBar {
    public int x;
    public int y;
    public int health;
    public int startX;
    public int startY;
    public int startHealth;
    String folder =  new String();
   ImageIcon ii;
    public Image image,image2;
    
    public HealthBar(String folderImage, int startHealth) {
        this.startHealth = startHealth;
        this.health = startHealth;
        this.folder = folderImage;
        ii = new ImageIcon(folder+ "/health.png");
        image = ii.getImage();
        ii = new ImageIcon(folder + "/health2.png");
        image2 = ii.getImage();
    }
    
    public void setHealthBar (int x, int y, int health) {
        startX = x;
        startY = y;
        this.health = health;
    }
  
    public void drawingHealth(JPanel j, Graphics g) {
        // Integer division rounds startHealth down to an even number, and the row starts that many
        // pixels left; for startHealth 7 it starts 6 pixels left of startX and spans 14 pixels.
        x = startX - startHealth/2*2;
        y = startY;
        Graphics2D g2d = (Graphics2D)g;
        for (int i = 0; i < health; i++) {
            g2d.drawImage(image, x, y, j);
            x += 2;
        }
        for (int i = health; i < startHealth; i++) {
            g2d.drawImage(image2, x, y, j);
            x += 2;
        }
    }
    
}
