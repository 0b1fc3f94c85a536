/*
 * Drives a Board by hand through each job: spawning, steering, firing, hits, eggs, the boss's
 * entry and the map's wall bits. Each test gets its own Board, built on the Swing event thread
 * with its timer stopped, then calls actionPerformed, paintComponent, checkCollision and the
 * sprites' move methods directly, so every step is counted by the test rather than by a clock.
 * Drawing goes to an off-screen image, and keys go straight to the Board's first key listener.
 */
package rpg2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * One test for each job of the game, driven by hand: the Board's Timer is stopped on the event
 * thread before it can tick.
 */
class BoardTest {

    /**
     * A field initializer runs once per test instance, and JUnit makes one instance per test
     * method, so no state leaks between tests.
     */
    private final Board b = board();

    private static Board board() {
        // The one-slot array lets the lambda hand the Board back out, since a captured local must
        // stay effectively final.
        Board[] b = new Board[1];
        try {
            SwingUtilities.invokeAndWait(() -> { b[0] = new Board(); b[0].timer.stop(); });
        } catch (Exception e) {
            // An interrupt or an exception thrown inside the lambda fails the test instead of
            // leaving b[0] null.
            throw new AssertionError(e);
        }
        return b[0];
    }

    private void key(boolean pressed, int... codes) {
        for (int code : codes) {
            KeyEvent e = new KeyEvent(b, 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
            // Calling the listener directly, not posting to the event queue, means the key state
            // has changed before the next line runs.
            if (pressed) b.getKeyListeners()[0].keyPressed(e);
            else b.getKeyListeners()[0].keyReleased(e);
        }
    }

    private void moveHero(int times) {
        for (int i = 0; i < times; i++) b.hero.move();
    }

    private Graphics2D graphics() {
        // 1000 by 600 matches the 20 by 12 blocks of 50 pixels.
        return new BufferedImage(1000, 600, BufferedImage.TYPE_INT_RGB).createGraphics();
    }

    @Test
    void startHoldsEveryoneWithImages() {
        b.actionPerformed(null);
        b.paintComponent(graphics());
        // Four counts the two dragons and two birds; the hidden boss is not included.
        assertEquals(4, b.totalMonster);
        for (PropObj p : new PropObj[] {b.hero, b.dragon, b.dragon2, b.bird, b.bird2})
            assertTrue(p.isVisible() && p.width > 0 && p.height > 0, p.getClass().getSimpleName());
        assertTrue(!b.spaceShip.isVisible() && b.spaceShip.width > 0, "boss waits");
        assertTrue(b.map.getPosImage(0, 0).getWidth(null) > 0);
        assertTrue(b.spaceShip.laser2.getWidth(null) > 0 && b.hero.healthBar.image.getWidth(null) > 0);
    }

    @Test
    void arrowsDriveUntilWallOrEdge() {
        key(true, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN);
        moveHero(10);
        // Ten moves with two arrows held end at (20, 120): two pixels a move on each axis from (0,
        // 100).
        assertEquals(20, b.hero.posX);
        assertEquals(120, b.hero.posY);
        key(false, KeyEvent.VK_DOWN);
        b.hero.posY = 100;
        moveHero(1000);
        // Both this stop and the wall stop below lie 52 pixels short of a boundary: the edge at
        // 1000 and column 2's left side at 100.
        assertEquals(948, b.hero.posX, "right edge");
        key(false, KeyEvent.VK_RIGHT);
        key(true, KeyEvent.VK_UP);
        moveHero(1000);
        assertEquals(0, b.hero.posY, "top edge");
        key(false, KeyEvent.VK_UP);
        b.hero.posX = 0;
        b.hero.posY = 300;
        key(true, KeyEvent.VK_RIGHT);
        moveHero(100);
        assertEquals(48, b.hero.posX, "wall at column 2");
    }

    @Test
    void spaceFiresAlongHeadingOncePer30Moves() {
        b.hero.posX = 300;
        key(true, KeyEvent.VK_SPACE);
        // At move zero the first press fires nothing.
        assertTrue(b.hero.getGun().isEmpty());
        key(true, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN);
        moveHero(30);
        key(true, KeyEvent.VK_SPACE);
        key(true, KeyEvent.VK_SPACE);
        // The second press comes right after the first shot, so only one shot exists.
        assertEquals(1, b.hero.getGun().size());
        Gun shot = (Gun) b.hero.getGun().get(0);
        // Heading left and down, the shot starts 50 pixels out on each axis and then moves 3 per
        // axis per step.
        assertEquals(b.hero.posX - 50, shot.posX);
        assertEquals(b.hero.posY + 50, shot.posY);
        shot.move();
        assertEquals(b.hero.posX - 53, shot.posX);
        assertEquals(b.hero.posY + 53, shot.posY);
        while (shot.isVisible()) shot.move();
        assertTrue(shot.posX <= 0, "left edge");

        key(false, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN);
        b.hero.posX = 0;
        b.hero.posY = 150;
        key(true, KeyEvent.VK_RIGHT);
        moveHero(30);
        key(true, KeyEvent.VK_SPACE);
        shot = (Gun) b.hero.getGun().get(1);
        while (shot.isVisible()) shot.move();
        // Row 3 (posY 150) has a wall at column 6, pixel 300, so the shot stops before it.
        assertTrue(shot.posX < 300 && shot.posX > 250, "wall at column 6: " + shot.posX);
    }

    private Gun shotAt(String folder, PropObj target) {
        // 50 pixels left of the target on its row is close enough for checkCollision to count a
        // hit.
        return new Gun(folder, 5, target.posX - 50, target.posY, 3);
    }

    @Test
    void heroShotCostsMonsterUntilItDisappears() {
        b.actionPerformed(null);
        b.hero.getGun().add(shotAt("image/hero/gun", b.dragon));
        b.checkCollision();
        // The dragon keeps 32 of its 50.
        assertEquals(50 - 20 + 2, b.dragon.health);
        assertFalse(((Gun) b.hero.getGun().get(0)).isVisible());
        b.bird.health = 13;
        b.hero.getGun().add(shotAt("image/hero/gun", b.bird));
        b.checkCollision();
        assertFalse(b.bird.isVisible());
        assertEquals(3, b.totalMonster);
    }

    @Test
    void dragonShotCostsTankAtLeastTwo() {
        b.dragon.getGun().add(shotAt("image/monster/dragon/gun", b.hero));
        b.checkCollision();
        assertEquals(48, b.hero.health);
        b.dragon.updateGun();
        b.dragon2.getGun().add(shotAt("image/monster/dragon2/gun", b.hero));
        b.checkCollision();
        // The second dragon's shot costs 13, taking 48 to 35.
        assertEquals(48 - 20 + 7, b.hero.health);
    }

    private void birdTurnsTwiceAt(int x, int y) {
        for (int i = 0; i < 2; i++) {
            b.bird.posX = x;
            b.bird.posY = y;
            b.bird.move();
        }
    }

    @Test
    void birdLaysEggsOverOpenGroundThatCostTheTankOnce() {
        // (300, 150) is block (6, 3), a wall; (200, 200) is block (4, 4), open ground.
        birdTurnsTwiceAt(300, 150);
        assertTrue(b.bird.getEgg().isEmpty(), "no egg over a wall");
        birdTurnsTwiceAt(200, 200);
        assertEquals(1, b.bird.getEgg().size());
        Egg egg = (Egg) b.bird.getEgg().get(0);
        egg.posX = b.hero.posX;
        egg.posY = b.hero.posY;
        b.checkCollision();
        // The second check proves the egg costs health once: it stays at 48.
        b.checkCollision();
        assertEquals(48, b.hero.health);
        for (int i = 0; i < 6; i++) b.bird.drawEgg(b, graphics());
        assertTrue(b.bird.getEgg().isEmpty());
    }

    @Test
    void bossSlidesInOnceTwoMonstersDieAndStopsAtColumn14() {
        b.actionPerformed(null);
        // Health 1 lets one shot remove each bird.
        b.bird.health = b.bird2.health = 1;
        b.hero.getGun().add(shotAt("image/hero/gun", b.bird));
        b.paintComponent(graphics());
        b.checkCollision();
        assertFalse(b.spaceShip.isVisible(), "three monsters left");
        b.hero.getGun().add(shotAt("image/hero/gun", b.bird2));
        b.checkCollision();
        b.paintComponent(graphics());
        // At 998 the boss is just inside the right edge; 150 paints slide it to 700, the left side
        // of column 14, where it stays.
        assertEquals(998, b.spaceShip.posX);
        for (int i = 0; i < 150; i++) b.paintComponent(graphics());
        assertEquals(700, b.spaceShip.posX);
    }

    @Test
    void tankAtZeroHealthDisappears() {
        b.hero.health = 2;
        b.dragon.getGun().add(shotAt("image/monster/dragon/gun", b.hero));
        b.checkCollision();
        assertFalse(b.hero.isVisible());
    }

    @Test
    void dragonsStayOnOpenGroundInsideTheMap() {
        int[][] tiles = b.map.getPosPicture();
        for (int i = 0; i < 20000; i++) {
            b.dragon.move();
            // Tiles are checked only when the dragon sits exactly on a block.
            if (b.dragon.posX % 50 == 0 && b.dragon.posY % 50 == 0)
                assertEquals(0, tiles[b.dragon.posX / 50][b.dragon.posY / 50]);
        }
    }

    @Test
    void mapWallsTheEdgesAndTheSidesFacingWalls() {
        Map map = new Map();
        // (0, 0) touches the left and top edges; (19, 11) the right and bottom; (10, 2) lies on an
        // empty row.
        assertEquals(1 | 2, map.getProPos(0, 0));
        assertEquals(4 | 8, map.getProPos(19, 11));
        assertEquals(4, map.getProPos(1, 6), "wall at (2, 6)");
        assertEquals(0, map.getProPos(10, 2));
    }
}
