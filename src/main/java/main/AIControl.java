/*
 * Chooses a movement command for a computer-controlled paddle from where the ball is. The
 * constructor draws a random reaction delay from the skill level into a Timer. Each frame, tick
 * reads the ball and paddle, but it only recomputes the command once that delay has run out, and
 * then it restarts the delay. Callers read the result through getCommand, which keeps returning
 * the last command between recomputations.
 */
package main;

import entity.Ball;
import entity.Paddle;

public class AIControl {
	private double xBall;
	private double yBall;
	/**
	 * Selects one of four mirrored rule sets in tick; any other value leaves the command
	 * unchanged.
	 */
	private int player;
	private int skill;
	/**
	 * Holds LEFT, RIGHT or HALT once set, and stays null until tick first picks a branch.
	 */
	private String command;
	private Timer timer;

	//Constructor
	public AIControl(int player, int skill) {
		this.player = player;
		this.skill = skill;
		timer = new Timer();
		// The delay is a whole number of half-seconds below 10 minus skill. Skill 0 waits 0 to
		// 4500 ms, and skill 9 or 10 always waits 0 ms. The delay is drawn only here.
		timer.setRandom(10 - skill);
	}

	/**
	 * Reports the controller as active only for a positive skill.
	 */
	public boolean isActive() {
		if(skill > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only affects isActive; the reaction delay chosen in the constructor stays as it was.
	 */
	public void setSkill(int skill) {
		this.skill = skill;
	}

	public void tick(Ball b, Paddle p) {
		// Both coordinates are shifted back by half the ball's size before the region tests below.
		xBall = b.getXPos() - b.getSize() / 2.0;
		yBall = b.getYPos() - b.getSize() / 2.0;
		// Between expiries the previous command is kept, so a longer delay means the paddle acts
		// on an older ball position.
		if(timer.checkTimer()) {
			timer.reset();
			switch(player) {
				case 1 :
					// First region: the ball is within size*cols of the left edge. The paddle is
					// sent LEFT whenever its position is past 272 minus half its width; otherwise
					// xBall is compared with the position plus half the width.
					if(xBall >= 0 && xBall < DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() > 272 - p.getWidth() / 2) {
							command = "LEFT";
						} else if(xBall > p.getPos() + p.getWidth() / 2) {
							command = "RIGHT";
						} else if(xBall < p.getPos() + p.getWidth() / 2) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall >= 0 && yBall < DefaultMode.size * DefaultMode.rows) {
						if(p.getPos() < 272 + p.getWidth() / 2) {
							command = "RIGHT";
						} else if(yBall < p.getPos() - 256 + p.getWidth()) {
							command = "RIGHT";
						} else if(yBall> p.getPos() - 256 + p.getWidth()) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall > DefaultMode.size * DefaultMode.rows && xBall > DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() < 224) {
							command = "RIGHT";
						} else if(p.getPos() > 320) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					}
					break;

				// Same left-band rules as player 1, but the second band is measured up from the
				// bottom of the window using GameWindow.HEIGHT.
				case 2 :
					if(xBall >= 0 && xBall < DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() > 272 - p.getWidth() / 2) {
							command = "LEFT";
						} else if(xBall > p.getPos() + p.getWidth() / 2) {
							command = "RIGHT";
						} else if(xBall < p.getPos() + p.getWidth() / 2) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall > GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows && yBall <= GameWindow.HEIGHT) {
						if(p.getPos() < 272 + p.getWidth() / 2) {
							command = "RIGHT";
						} else if(yBall > GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows + (p.getPos() - 256 - p.getWidth()) ) {
							command = "RIGHT";
						} else if(yBall < GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows + (p.getPos() - 256 - p.getWidth()) ) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall < GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows && xBall > DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() < 224) {
							command = "RIGHT";
						} else if(p.getPos() > 320) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					}
					break;

				// The band and the xBall targets are measured back from GameWindow.WIDTH. Apart
				// from the two xBall comparisons, each rule returns the opposite direction to
				// player 1.
				case 3 :
					if(xBall <= GameWindow.WIDTH && xBall > GameWindow.WIDTH - DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() > 272 - p.getWidth() / 2) {
							command = "RIGHT";
						} else if(xBall > GameWindow.WIDTH - (p.getPos() + p.getWidth() / 2)) {
							command = "RIGHT";
						} else if(xBall < GameWindow.WIDTH - (p.getPos() + p.getWidth() / 2)) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall >= 0 && yBall < DefaultMode.size * DefaultMode.rows) {
						if(p.getPos() < 272 + p.getWidth() / 2) {
							command = "LEFT";
						} else if(yBall < p.getPos() - 256 + p.getWidth()) {
							command = "LEFT";
						} else if(yBall > p.getPos() - 256 + p.getWidth()) {
							command = "RIGHT";
						} else {
							command = "HALT";
						}
					} else if(yBall > DefaultMode.size * DefaultMode.rows && xBall < GameWindow.WIDTH - DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() < 224) {
							command = "LEFT";
						} else if(p.getPos() > 320) {
							command = "RIGHT";
						} else {
							command = "HALT";
						}
					}
					break;

				// Combines player 3's right band with a bottom band like player 2's, with those
				// bottom and parking directions reversed.
				case 4 :
					if(xBall <= GameWindow.WIDTH && xBall > GameWindow.WIDTH - DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() > 272 - p.getWidth() / 2) {
							command = "RIGHT";
						} else if(xBall > GameWindow.WIDTH - (p.getPos() + p.getWidth() / 2)) {
							command = "RIGHT";
						} else if(xBall < GameWindow.WIDTH - (p.getPos() + p.getWidth() / 2)) {
							command = "LEFT";
						} else {
							command = "HALT";
						}
					} else if(yBall >= GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows && yBall < GameWindow.HEIGHT) {
						if(p.getPos() < 272 + p.getWidth() / 2) {
							command = "LEFT";
						} else if(yBall > GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows + (p.getPos() - 256 - p.getWidth()) ) {
							command = "LEFT";
						} else if(yBall < GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows + (p.getPos() - 256 - p.getWidth()) ) {
							command = "RIGHT";
						} else {
							command = "HALT";
						}
					} else if(yBall < GameWindow.HEIGHT - DefaultMode.size * DefaultMode.rows && xBall < GameWindow.WIDTH - DefaultMode.size * DefaultMode.cols) {
						if(p.getPos() < 224) {
							command = "LEFT";
						} else if(p.getPos() > 320) {
							command = "RIGHT";
						} else {
							command = "HALT";
						}
					}
					break;

			}

		}
	}

	/**
	 * Returns null before the first recomputation.
	 */
	public String getCommand() {
		return command;
	}
}
