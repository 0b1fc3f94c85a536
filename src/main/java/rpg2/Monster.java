/*
 * Base for map enemies: it stores combat stats and a position, starts heading right, and leaves
 * the movement rule to subclasses. setImageMonster loads the sprite for the current straight
 * direction, alternating between frames 1 and 2. No image is loaded until setImageMonster is first
 * called.
 */
package rpg2;

public abstract class Monster extends PropObj{

    protected int health, attack, defend;
    int checkImage = 1, delayImage = 0;
    String folderImage;
    
    public Monster (String folder,int x,int y, int speed,int health, int attack, int defend) {
        this.speed = speed;
        this.posX = x;
        this.posY = y;
        this.health = health;
        this.attack = attack;
        this.defend = defend;
        this.dx = 1;
        this.dy = 0;
        this.folderImage = folder;
    }
     
    public void setImageMonster() {
        if (dx == -1 && dy == 0) {
            setImage (folderImage+"/left" + checkImage + ".png" , posX,posY);
        }
        if (dx == 0 && dy == -1) {
            setImage (folderImage+"/up" + checkImage + ".png", posX, posY);
        }
        if (dx == 1 && dy == 0) {
            setImage (folderImage+"/right" + checkImage + ".png", posX, posY);
        }
        if (dx == 0 && dy == 1) {
            setImage (folderImage+"/down" + checkImage + ".png", posX, posY);
        }
        
        // delayImage runs from 0 to 101, then restarts at 1. So the frame flips at counts 0, 20,
        // 40, 60, 80 and 100, and after the wrap the next flip comes 21 calls later.
        if(delayImage % 20 == 0) {
            if (checkImage ==1) checkImage = 2;
            else if (checkImage == 2) checkImage = 1;
        }
        if (delayImage > 100) delayImage = 0;
        delayImage++;
    }

    public abstract void move();

    /**
     * Called with the block indices (x, y) the monster stands on; only Bird acts on it.
     */
    public void attack(int x, int y) {
    }
}
