/*
 * Drives the player's tank from the arrow keys and space. The key handlers only record the pressed
 * direction. move, called once per tick, turns that into dx/dy after checking map blocking flags,
 * advances the position, swaps the sprite and places the health bar. Shots are Gun objects
 * collected in a list that callers read through getGun, and attack fires at most once per 30 move
 * calls. The sprite direction also sets gunPosition, which fire passes to Gun as its direction
 * code.
 */
package rpg2;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public final class Hero extends PropObj{

    protected int health, attack, defend;
    int pressX, pressY,pos1,pos2, gunPosition;
    /**
     * Raw list of live Gun shots; nothing in this class removes spent ones.
     */
    private ArrayList gun;
    /**
     * Counts move calls up to 30; attack only fires at exactly 30 and then resets it to 0.
     */
    int delayGun = 0;
    HealthBar healthBar;
    
    public Hero (String image, int x, int y, int health, int attack, int defend) {
        setImage(image,x,y);
        this.health = health;
        this.attack = attack;
        this.defend = defend;
        healthBar = new HealthBar("image/hero", health);
        initHero();
    }
    
    public void initHero() {
        posX = 0;
        posY = 100;
        dx = 0;
        dy = 0;
        speed = 2;
        gun = new ArrayList<>();
    }
    
    
    public void move() {
        check_moveLeft();
        check_moveUp();
        check_moveRight();
        check_moveDown();
        posX += dx * speed;
        posY += dy * speed;
        setImageHero(dx, dy, posX, posY);
        if (delayGun < 30) delayGun++;
        // The bar is anchored half a block right of the tank's x and 20 pixels above its top.
        healthBar.setHealthBar(posX + sizeBlock/2, posY-20,health);
    }
    
   /**
    * Blocking is only tested when the left edge lands exactly on a block boundary. Then the cells
    * under both left corners must have bit 1 clear in the map's property value, or else dx is
    * zeroed. Between boundaries the press is applied without a check. The result is true only when
    * the check ran and passed; move ignores it.
    */
   public boolean check_moveLeft() {
       if (pressX == -1) {
            if (posX % sizeBlock == 0) {
                pos1 = getProPosition(posX,posY);
                pos2 = getProPosition(posX, posY+height);
                if ( (pos1 & 1) == 0 && (pos2 & 1) == 0 )  {
                    dx = pressX;
                    return true;
                }
                else {
                    dx = 0;
                    return false;
                }
            }
            else
                dx = pressX;
       }
       return false;
    }
    
    /**
     * Uses the same scheme vertically: at a row boundary the cells under both top corners must
     * have bit 2 clear.
     */
    public boolean check_moveUp() {
        if (pressY == -1 ) {
            if (posY % sizeBlock == 0) {
                pos1 = getProPosition(posX, posY);
                pos2 = getProPosition(posX+width, posY);
                if ( (pos1 & 2) == 0 && (pos2 & 2) == 0 )  {
                    dy = pressY;
                    return true;
                }
                else 
                {
                    dy = 0;
                    return false;
                }
            }
            else 
                dy = pressY;
        }
        return false;
    }
     
    public boolean check_moveRight() {
        if (pressX == 1 ) {
            // The right edge counts as reaching a boundary when it is 1 to 4 pixels short of one.
            // For example, with a 40-pixel block, an edge at 36 through 39 triggers the bit-4
            // check on both right corners.
            if ( (posX + width + 1) % sizeBlock == 0 || (posX + width + 2) % sizeBlock == 0
                    || (posX + width + 3) % sizeBlock == 0 || (posX + width + 4) % sizeBlock == 0) {
                pos1 = getProPosition(posX+width, posY);
                pos2 = getProPosition(posX+width, posY+height);
                if ( (pos1 & 4) == 0 && (pos2 & 4) == 0 )  {
                    dx = pressX;
                    return true;
                }
                else {
                    dx = 0;
                    return false;
                }
            }
            else {
                dx = pressX;
            }
        }
        return false;
    }

    public boolean check_moveDown() {
        if (pressY == 1) {
            // Uses the same tolerance downward, testing bit 8 at both bottom corners.
            if ( (posY + height + 1) % sizeBlock == 0 || (posY + height + 2) % sizeBlock == 0
                    || (posY + height + 3) % sizeBlock == 0 || (posY + height + 4) % sizeBlock == 0) {
                pos1 = getProPosition(posX, posY+height);
                pos2 = getProPosition(posX+width, posY + height);
                if ( (pos1 & 8) == 0 && (pos2 & 8) == 0 )  {
                    dy = pressY;
                    return true;
                }
                else {
                    dy = 0;
                    return false;
                }
            }
            else {
                dy = pressY;
            }
        }
        return false;
    }
    
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        
        // Space fires whatever the direction keys are. Opposite arrows overwrite each other, so
        // the last one pressed wins.
        if (key == KeyEvent.VK_SPACE) attack();
        if (key == KeyEvent.VK_LEFT) pressX = -1;
        if (key == KeyEvent.VK_UP) pressY = -1;
        if (key == KeyEvent.VK_RIGHT) pressX = 1;
        if (key == KeyEvent.VK_DOWN) pressY = 1;
    }

    public void keyReleased(KeyEvent e) {
        int key = e.getKeyCode();
        // Releasing either horizontal arrow clears horizontal motion, even while the other one is
        // still held.
        if (key == KeyEvent.VK_LEFT) {
            dx = 0; pressX = 0;
        }
        if (key == KeyEvent.VK_RIGHT) {
            dx = 0; pressX = 0;
        }
        if (key == KeyEvent.VK_UP){
            dy = 0; pressY = 0;   
        }
        if (key == KeyEvent.VK_DOWN) {
            dy = 0; pressY = 0;
        }
    }
    
  
    public void setImageHero(int dx, int dy, int x, int y) {
              
        // Only the eight pressed combinations change the sprite; with no key held, the previous
        // sprite and gunPosition stay. The codes follow Gun's scheme, e.g. up-left is 2 and
        // down-left is 8.
        if (pressX == -1 && pressY == 0) {
            setImage ("image/hero/tankLeft.png", x, y);
            gunPosition = 1;
        }
        if (pressX == 1 && pressY == 0) {
            setImage ("image/hero/tankRight.png", x, y);
            gunPosition = 5;
        }
        if (pressX == 0 && pressY == -1) {
            setImage ("image/hero/tankUp.png", x, y);
            gunPosition = 3;
        }  
        if (pressX == 0 && pressY == 1) {
            setImage ("image/hero/tankDown.png", x, y);
            gunPosition = 7;
        }   
        if (pressX == -1 && pressY == -1) {
            setImage ("image/hero/tankUL.png", x, y);
            gunPosition = 2;
        }   
        if (pressX == 1 && pressY == -1) {
            setImage ("image/hero/tankUR.png", x, y);
            gunPosition = 4;
        }
        if (pressX == -1 && pressY == 1) {
            setImage ("image/hero/tankDL.png", x, y);
            gunPosition = 8;
        }   
        if (pressX == 1 && pressY == 1) {
            setImage ("image/hero/tankDR.png", x, y);
            gunPosition = 6;
        } 
    }

    public void fire() {
        gun.add( new Gun("image/hero/gun", gunPosition,posX, posY, 3) );
    }
    
    public ArrayList getGun() {
        return gun;
    }
    
    public void attack() {
        if (delayGun == 30) {
            fire();
            delayGun = 0;
        }
    }
}
