/*
 * Holds the shared state for every moving sprite: pixel position, unit direction, speed,
 * visibility and the last loaded image, whose size sets the collision rectangle. Each instance
 * builds its own Map, used to turn pixel coordinates into block indices for property lookups.
 */
package rpg2;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public abstract class PropObj  {

    protected int width;
    protected int height;
    protected int posX;
    protected int posY;
    protected int dx;
    protected int dy;
    protected int speed;
    protected boolean vis = true;
    protected Map map = new Map();
    /**
     * Must stay declared after map, since field initializers run in order and this one reads from
     * it.
     */
    protected int sizeBlock =map.getSizeBlock();
    protected Image image;
    
    
    public void setImage(String name, int a,int b) {
        ImageIcon ii = new ImageIcon(name);
        image = ii.getImage();
        posX = a;
        posY = b;
        // Width and height follow the newest image, so getBounds changes whenever a sprite is
        // swapped.
        width = image.getWidth(null);
        height = image.getHeight(null);
    }
    
    public Image getImage() {
        return image;
    }

    public int getProPosition(int x, int y) {
        x /= sizeBlock;
        y /= sizeBlock;
        return map.getProPos(x, y);
    }
    
    public boolean isVisible() {
        return vis;
    }

    public void setVisible(boolean vis) {
        this.vis = vis;
    }
    
    public Rectangle getBounds() {
        return new Rectangle(posX, posY, width, height);
    }

}
