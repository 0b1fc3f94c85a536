/*
 * A monster that walks the map grid one tile at a time and drops eggs. At each tile boundary
 * move() picks a random direction among those that stay inside the map edges, then calls attack()
 * if the tile it stands on has map code 0, 4 or 6. attack() counts those calls and adds an Egg to
 * the shared list on every third one. drawEgg draws live eggs and plays each hidden egg's
 * explosion before dropping it from the list, while Board reads the same list through getEgg to
 * test hits on the hero.
 */
package rpg2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JPanel;

public class Bird extends Monster{
	/**
	 * Eggs stay here after the hero touches them; Board only hides them, and drawEgg removes them
	 * once their explosion has finished.
	 */
	private final ArrayList egg=new ArrayList();	
	int gunPosition; 
	/**
	 * Starting at 1 makes the first egg come on the second qualifying call (1 becomes 2, then 2
	 * drops an egg and resets to 0), and every third call after that.
	 */
	int delayFire=1;
	/**
	 * Built in a field initializer, which Java runs after the superclass constructor has returned.
	 */
	public HealthBar healthBar=new HealthBar("image/monster/bird",health);
	
	public Bird(String folder,int x,int y,int speed,int health,int attack,int defend){
		super(folder,x,y,speed,health,attack,defend);
	}
	
	
	@Override
	public void move(){
		  
        int count=0;
        int dx_capacity[]=new int[4];
        int dy_capacity[]=new int[4];
        int a,b;
        int pos=getProPosition(posX,posY);
        
        // A new direction is chosen only when the bird is exactly on a tile corner; between tiles
        // it keeps its current dx and dy.
        if(posX%sizeBlock==0 && posY%sizeBlock==0){
            
            // Only the map border limits the choice; walls are not checked, and reversing is
            // allowed.
            if(posX!=0) {                    
                dx_capacity[count]=-1;
                dy_capacity[count]=0;
                count++;
            }

            if(posY!=0) {
                dx_capacity[count]=0;
                dy_capacity[count]=-1;
                count++;
            }

            if(posX!=sizeBlock*(map.getTotalBlockWide()-1)) {
                dx_capacity[count]=1;
                dy_capacity[count]=0;
                count++;
            }

            if(posY!=sizeBlock*(map.getTotalBlockHeight()-1)) {
                dx_capacity[count]=0;
                dy_capacity[count]=1;
                count++;
            }
            
            // Neu khong co huong di chuyen loai tru huong den
            if(count==0){
                if((pos&0xf)==15) dx=dy=0;
                else{
                    dx=-dx;
                    dy=-dy;
                }                
            }
            else{
                // Picks a uniform index in 0..count-1; the clamp to 3 keeps it inside the
                // four-slot arrays.
                count=(int)(Math.random()*count);
                if(count>3) count=3;
                dx=dx_capacity[count];
                dy=dy_capacity[count];
            }
            
            a=posX/sizeBlock;
            b=posY/sizeBlock;  
            // Clamp the tile indices so a position on or past the last tile cannot index outside
            // posPicture.
            if(a>map.getTotalBlockWide()-1) a=map.getTotalBlockWide()-1;
            if(b>map.getTotalBlockHeight()-1) b=map.getTotalBlockHeight()-1;
            if(map.posPicture[a][b]==0 || map.posPicture[a][b]==4 || map.posPicture[a][b]==6)                
                attack(a,b);               
        }
        
        // Each tick moves speed pixels, so reaching the next tile corner relies on sizeBlock being
        // a multiple of speed.
        posX+=dx*speed;
        posY+=dy*speed;
        healthBar.setHealthBar(posX+(sizeBlock/2), posY-20,health);
        setImageMonster();
    }
	
	public ArrayList getEgg() {
		return egg;
	}
	
	@Override
	public void attack(int x,int y) {
		// Drops an egg on every third call
		if(delayFire==2){
			egg.add(new Egg(folderImage,attack,posX,posY));
			delayFire=0;
		}
		else delayFire++;
	}
	
	public void drawEgg(JPanel j,Graphics g){
		Graphics2D g2d=(Graphics2D) g;
		// After a removal the index is stepped back so the element that slid into slot i is not
		// skipped.
		for(int i=0;i<egg.size();i++){
			Egg e=(Egg) egg.get(i);
			if(e.isVisible())
				g2d.drawImage(e.image,e.posX,e.posY,j);
			else
				if(!e.drawingExplosion(j,g)) egg.remove(i--);
		}
	}
}
