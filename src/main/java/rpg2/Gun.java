/*
 * Models a projectile fired in one of eight directions: the constructor picks a sprite and a unit
 * step (dx, dy) from a direction code, and each move call advances it by speed pixels on each
 * axis. A shot goes invisible once it leaves the map rectangle or its leading cell holds one of
 * the listed tile codes. Whoever holds the shot must call move repeatedly and drop it when
 * isVisible turns false. The explosion image is loaded but only stored here.
 */
package rpg2;

import java.awt.Image;

import javax.swing.ImageIcon;

public final class Gun extends PropObj {
    String folderImage = new String();
    Image imageExplosion;
    public int delayExplosion = 0;
    int checkExplosion = 0;
    
    public Gun (String folder, int position, int x, int y, int speed) {
        // Must be set before setImageGun, since every sprite path is built from it.
        this.folderImage= folder;
        setImageGun(position,x, y);
        this.speed = speed;
        ImageIcon ii = new ImageIcon(folderImage + "/explosion.png");
        imageExplosion = ii.getImage();
    }
  
    public void move () {
        posX += dx * speed;
        posY += dy * speed;
        // The bounds are strict, so a shot on pixel 0 of either axis is also dropped; collision is
        // only tested while the shot is still inside.
        if (posX < sizeBlock * map.getTotalBlockWide() && posY < sizeBlock * map.getTotalBlockHeight()
                && posX > 0 && posY > 0) {
            if (isVisible() == true) checkCollisionMap();
        }
        else vis = false;
    }
    
    /**
     * Codes 1 to 8 run clockwise from left (1 left, 3 up, 5 right, 7 down); the sprite is offset
     * by one block in that direction.
     */
    public void setImageGun(int position, int x, int y) {
        if (position == 1) {
            setImage( folderImage + "/gunLeft.png", x - sizeBlock, y );
            dx = -1;
            dy = 0;
        }
        if (position == 2) {
            setImage( folderImage + "/gunLU.png", x - sizeBlock, y - sizeBlock);
            dx = -1;
            dy = -1;
        }
        if (position == 3) {
            setImage( folderImage + "/gunUp.png", x , y - sizeBlock );
            dx = 0;
            dy = -1;
        }
        if (position == 4){
            setImage( folderImage + "/gunRU.png", x + sizeBlock, y - sizeBlock);
            dx = 1;
            dy = -1;
        }
        if (position == 5) {
            setImage( folderImage + "/gunRight.png", x + sizeBlock, y);
            dx = 1;
            dy = 0;
        }
        if (position == 6) {
            setImage( folderImage + "/gunRD.png",x + sizeBlock, y + sizeBlock);
            dx = 1;
            dy = 1;
        }
        if (position == 7) {
            setImage( folderImage + "/gunDown.png",x, y + sizeBlock);
            dx = 0;
            dy = 1;
        }
        if (position == 9) {
            setImage( folderImage + "/gunLU.png",x - sizeBlock, y + sizeBlock);
            dx = -1;
            dy = 0;
        }
        if (position == 8)  {
            setImage( folderImage + "/gunLD.png",x - sizeBlock, y + sizeBlock);
            dx = -1;
            dy = 1;
        }
    }
    
    public void checkCollisionMap() {
        int x,y;
        int[][] posPic = map.getPosPicture();
        // Picks the leading cell. Any leftward or upward motion samples the top-left pixel.
        // Otherwise a rightward shot, including down-right, samples 40 pixels ahead, and a
        // downward one 40 pixels below, falling back to the current cell near the map's far edge.
        // With a 40-pixel block, a rightward shot at posX 85 tests column 3, not 2.
        if (dx == -1 || dy == -1) {
            x = posX / sizeBlock;
            y = posY / sizeBlock;
        } else {
            if (dx == 1) {
                if (posX+40 < map.getTotalBlockWide()*sizeBlock) 
                    x = (posX+40) / sizeBlock;
                else x = posX / sizeBlock;
                y = posY / sizeBlock;
            }
            else {
                x = posX / sizeBlock;
                if (posY+40 < map.getTotalBlockHeight()*sizeBlock)
                y = (posY+40) / sizeBlock;
                else y = posY / sizeBlock;
            }
        }
        if(posPic[x][y] == 1 || posPic[x][y] == 2 || posPic[x][y] == 11
                || posPic[x][y] == 12 || posPic[x][y] == 13
                || posPic[x][y] == 14 || posPic[x][y] == 15
                    || posPic[x][y] == 16 || posPic[x][y] == 7)  
            vis=false;
    }

}
