/*
 * A monster that walks the map grid and shoots. At each tile corner move() reads the tile's wall
 * bits from getProPosition, where a set bit 1, 2, 4 or 8 blocks left, up, right or down. It picks
 * a random open direction other than straight back, turns around only at a dead end, and stops
 * when boxed in on all four sides. Board calls attack() every paint; fire() adds a Gun in the
 * facing direction every delayGun calls and moves or discards the existing bullets.
 */
package rpg2;

import java.util.ArrayList;

public class Dragon extends Monster{
	
	private final ArrayList gun=new ArrayList();	
	int gunPosition; 
	int checkFire=1;
	int delayGun;
	public HealthBar healthBar;
	
	public Dragon(String folder,int x,int y,int speed,int health,int attack,int defend,int delayGun){
		super(folder,x,y,speed,health,attack,defend);
		healthBar=new HealthBar(folderImage,health);
		this.delayGun=delayGun;
	}
	
	@Override
	public void move(){
		  
        int count=0;
        int dx_capacity[]=new int[4];
        int dy_capacity[]=new int[4];
        int a,b;
        a=posX/sizeBlock;
        b=posX/sizeBlock;

        int pos=getProPosition(posX,posY);
        if(posX%sizeBlock==0 && posY%sizeBlock==0){
            // Each check also drops the reverse of the current direction, so the dragon keeps
            // going forward or turns rather than doubling back.
            if((pos&1)==0 && dx!=1) {                    
                dx_capacity[count]=-1;
                dy_capacity[count]=0;
                count++;
            }
            	
            if((pos&2)==0 && dy!=1) {
                dx_capacity[count]=0;
                dy_capacity[count]=-1;
                count++;
            }

            if((pos&4)==0 && dx!=-1)  {
                dx_capacity[count]=1;
                dy_capacity[count]=0;
                count++;
            }	
            
            if((pos&8)==0 && dy!=-1) {
                dx_capacity[count]=0;
                dy_capacity[count]=1;
                count++;
            }
            
            // Neu khong co huong di chuyen loai tru huong den
            if(count==0){
                // A value of 15 means walls on all four sides, so the dragon stops; otherwise it
                // reverses out of the dead end.
                if((pos&0xf)==15) dx=dy=0;
                else{
                    dx=-dx;
                    dy=-dy;
                }                
            }
            else{
                count=(int)(Math.random()*count);
                if(count>3) count=3;
                dx=dx_capacity[count];
                dy=dy_capacity[count];
            }      
        }
        posX+=dx*speed;
        posY+=dy*speed;
        healthBar.setHealthBar(posX+(sizeBlock/2), posY-20,health);
        setImageMonster();
     
    }
	
	public int getGunPosition(){
		// Maps the direction to a firing position from 1 to 8. When dx and dy are both 0 none of
		// these match, so the previous value, 0 at first, is returned.
		if(dx==-1 && dy==0) gunPosition=1;
		if(dx==1 && dy==0) gunPosition=5;
		if(dx==0 && dy==-1) gunPosition=3;
		if(dx==0 && dy==1) gunPosition=7;
		
		if(dx==-1 && dy==-1) gunPosition=2;
		if(dx==1 && dy==-1) gunPosition=4;
		if(dx==-1 && dy==1) gunPosition=8;
		if(dx==1 && dy==1) gunPosition=6;
		return gunPosition;
	}
	
	public void fire(){
		// With delayGun 40 a bullet spawns at counts 0, 40, 80 and so on. The counter wraps after
		// 200 so it stays small.
		if(checkFire%delayGun==0) gun.add(new Gun(folderImage+"/gun",getGunPosition(),posX,posY,4));
		updateGun();
		checkFire++;
		if(checkFire>200) checkFire=0;
	}	
	
	public void updateGun(){		
		// Bullets that Board hid on a hit are dropped here, with i stepped back so the next one is
		// not skipped.
		for(int i=0;i<gun.size();i++){
			Gun m=(Gun)gun.get(i);
			if(m.isVisible())
				m.move();
			else
				gun.remove(i--);
		}

	}
	public ArrayList getGun() {
		return gun;
	}
	 
	public void attack(){
		fire();
	}
}
