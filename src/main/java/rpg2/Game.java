package rpg2;

import javax.swing.JFrame;

/**
 * Starts the game: one window holding one Board, which takes the keyboard.
 */
public class Game {
	
	public static void main(String[] args){
		JFrame frame=new JFrame("rpg2");
		Board board=new Board();
		frame.add(board);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		board.requestFocusInWindow();
	}
}
