package rpg2;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The level: blocks of 50 pixels, 20 wide and 12 high. posPicture holds each block's tile code, x
 * first: 0 open ground, 1 a wall that stops shots. getProPos gives a block's wall bits, 1 left,
 * 2 up, 4 right, 8 down, set on each side that faces a wall or the map's edge. All of it is built
 * once and shared, so the Map that each shot or egg makes costs nothing.
 */
public class Map {

    private static final String[] LEVEL = {
        "....................",
        "..##.........##.....",
        "....................",
        "......###...........",
        "........#.......#...",
        "........#...#...#...",
        "..#.........#.......",
        "..#####.....#..##...",
        "....................",
        "........###.........",
        "...#............#...",
        "....................",
    };
    private static final int WIDE = LEVEL[0].length(), HEIGHT = LEVEL.length;
    private static final int[][] PICTURE = new int[WIDE][HEIGHT];
    private static final int[][] PRO_POS = new int[WIDE][HEIGHT];
    private static final Image[] TILE = {
        new ImageIcon("image/map/ground.png").getImage(),
        new ImageIcon("image/map/wall.png").getImage()
    };

    static {
        for (int x = 0; x < WIDE; x++)
            for (int y = 0; y < HEIGHT; y++)
                PICTURE[x][y] = LEVEL[y].charAt(x) == '#' ? 1 : 0;
        for (int x = 0; x < WIDE; x++)
            for (int y = 0; y < HEIGHT; y++)
                PRO_POS[x][y] = wall(x - 1, y, 1) | wall(x, y - 1, 2) | wall(x + 1, y, 4) | wall(x, y + 1, 8);
    }

    int[][] posPicture = PICTURE;

    private static int wall(int x, int y, int bit) {
        return x < 0 || y < 0 || x >= WIDE || y >= HEIGHT || PICTURE[x][y] == 1 ? bit : 0;
    }

    public int getSizeBlock() {
        return 50;
    }

    public int getTotalBlockWide() {
        return WIDE;
    }

    public int getTotalBlockHeight() {
        return HEIGHT;
    }

    public int getProPos(int x, int y) {
        return PRO_POS[x][y];
    }

    public Image getPosImage(int i, int j) {
        return TILE[PICTURE[i][j]];
    }

    public int[][] getPosPicture() {
        return posPicture;
    }
}
