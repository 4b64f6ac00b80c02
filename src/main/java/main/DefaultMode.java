/*
 * Runs one four-player match. The constructor builds a warlord, a paddle, a controller and an L of
 * walls for each corner, then calls newGame to reset them and start the countdown. tick is the
 * per-frame state machine. When stopped it waits for ENTER; otherwise it toggles pause on P, holds
 * everything during the countdown and ends the match when the clock runs out. Otherwise it steers
 * the paddles, tests the ball against each live player's paddle and warlord and against every
 * standing wall, and then moves the ball. draw paints the same shared state.
 */
package main;

import entity.Ball;
import entity.Paddle;
import entity.Wall;
import entity.Warlord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

/**
 * The match. Each player's castle is a cols by rows grid of size pixel cells in its corner, with
 * an L of walls along the two sides that face the middle of the field.
 */
public class DefaultMode {
  /**
   * The constructor reads these to lay out the walls, so changing them afterwards does not move
   * walls that already exist.
   */
  public static int size = GameWindow.SIZE, rows = 8, cols = 10;
  private Warlord[] warlords = new Warlord[4];
  private Paddle[] paddles = new Paddle[4];
  private AIControl[] players = new AIControl[4];
  private List<Wall> walls = new ArrayList<>();
  private Ball ball;
  private GameTimer timer = new GameTimer();
  private boolean running;
  private boolean countdown;
  private boolean paused;
  /**
   * 0 means no winner, either because the match is still running or because the clock ran out;
   * otherwise it holds the 1-based player number.
   */
  private int winner;
  /**
   * Holds the time of the last tick on which a guarded key was held. ENTER and P share it, so
   * holding one also delays the other.
   */
  private long timeSinceLastInput;

  public DefaultMode() {
    for(int i = 0; i < 4; i++) {
      warlords[i] = new Warlord();
      warlords[i].setPlayer(i + 1);
      paddles[i] = new Paddle(0, 0, i + 1);
      // Player 1 has skill 0, so the keyboard drives it.
      players[i] = new AIControl(i + 1, i == 0 ? 0 : 7);

      // Players 1 and 2 are on the left, players 1 and 3 at the top.
      int left = i < 2 ? 0 : GameWindow.WIDTH - cols * size;
      // Example: with the 32-pixel cells that the tests' coordinates imply, player 1's wall row
      // sits at y 224 and its wall column at x 288.
      int top = i % 2 == 0 ? 0 : GameWindow.HEIGHT - rows * size;
      // wallX is the castle column nearest the middle: the rightmost column for left-side players
      // and the leftmost for right-side players. wallY follows the same rule for rows.
      int wallX = i < 2 ? left + (cols - 1) * size : left;
      int wallY = i % 2 == 0 ? top + (rows - 1) * size : top;
      for(int c = 0; c < cols; c++) {
        walls.add(new Wall(left + c * size, wallY, i + 1));
      }
      for(int r = 0; r < rows; r++) {
        // Skips the corner cell already placed by the row, so each player gets cols + rows - 1
        // walls, which is 17 with the defaults.
        if(top + r * size != wallY) {
          walls.add(new Wall(wallX, top + r * size, i + 1));
        }
      }
    }
    ball = new Ball(0, 0, 5, 5, Color.BLACK);
    timer.setTheme("Light");
    newGame();
  }

  public boolean isGameRunning() {
    return running;
  }

  public int getWinner() {
    return winner;
  }

  /**
   * Walls, warlords, paddles and the ball go back to the start, and the countdown begins. Scores
   * are kept.
   */
  private void newGame() {
    for(Wall w : walls) {
      w.reset();
    }
    for(int i = 0; i < 4; i++) {
      warlords[i].revive();
      paddles[i].reset();
    }
    // With the 1024-wide window the tests use, x becomes 500.
    ball.setXPos(GameWindow.WIDTH / 2 - 12);
    ball.setYPos(GameWindow.HEIGHT / 2 - 12);
    winner = 0;
    countdown = true;
    running = true;
    timer.beginGame();
  }

  public void tick() {
    if(!running) {
      if(checkKey("ENTER")) {
        newGame();
      }
      return;
    }
    // Pause is checked before the countdown, so the countdown can be paused too.
    if(checkKey("P")) {
      paused = !paused;
      if(paused) {
        timer.pauseTimer();
      } else {
        timer.startTimer();
      }
    }
    if(paused) {
      return;
    }
    if(countdown) {
      // Nothing moves until 3, 2, 1, GO! has run, then the 2:00 match clock starts.
      if(timer.checkTimer()) {
        countdown = false;
        timer.setTimeRemaining(120);
      }
      return;
    }
    // Running out of time leaves winner at 0.
    if(timer.checkTimer()) {
      running = false;
      return;
    }

    HashSet<String> keys = GameWindow.getActiveKeys();
    // alive counts the warlords still standing after this tick's hits; last is the 1-based number
    // of the last one counted.
    int alive = 0, last = 0;
    for(int i = 0; i < 4; i++) {
      if(warlords[i].isDead()) {
        continue;
      }
      // Players without an active controller take the arrow keys, and when both are held, LEFT
      // wins.
      if(players[i].isActive()) {
        players[i].tick(ball, paddles[i]);
        paddles[i].keyPressed(players[i].getCommand());
      } else if(keys.contains("LEFT")) {
        paddles[i].keyPressed("LEFT");
      } else if(keys.contains("RIGHT")) {
        paddles[i].keyPressed("RIGHT");
      }
      ball.registerHit(paddles[i].getHitBoxHori());
      ball.registerHit(paddles[i].getHitBoxVert());
      // A warlord killed on this tick is not counted as alive.
      if(ball.registerHit(warlords[i].getHitBox())) {
        warlords[i].die();
      } else {
        alive++;
        last = i + 1;
      }
    }
    // Walls are tested for every player, including players whose warlord is already dead.
    for(Wall w : walls) {
      if(!w.isDestroyed() && ball.registerHit(w.getHitBox())) {
        w.destroy();
      }
    }
    ball.update();

    // The last warlord standing wins.
    if(alive == 1) {
      winner = last;
      // winner - 1 turns the player number back into an array index; win() raises that warlord's
      // score, which survives newGame.
      warlords[winner - 1].win();
      running = false;
    }
  }

  /**
   * A held key counts once: each tick it is held pushes the 250 ms guard on.
   */
  private boolean checkKey(String key) {
    if(GameWindow.getActiveKeys().contains(key)) {
      // Example: with the key held and ticks about 16 ms apart, only the first tick returns true,
      // because every later tick finds the previous one too recent and pushes the time forward
      // again.
      boolean pressed = (System.currentTimeMillis() - timeSinceLastInput) > 250;
      timeSinceLastInput = System.currentTimeMillis();
      return pressed;
    }
    return false;
  }

  public void draw(GraphicsContext gc) {
    gc.setFill(Color.web("f9f9f9"));
    gc.fillRect(0, 0, GameWindow.WIDTH, GameWindow.HEIGHT);
    for(Wall w : walls) {
      if(!w.isDestroyed()) {
        w.draw(gc);
      }
    }
    // A dead player's paddle is hidden along with its warlord.
    for(int i = 0; i < 4; i++) {
      if(!warlords[i].isDead()) {
        warlords[i].draw(gc);
        paddles[i].draw(gc);
      }
    }
    ball.draw(gc);
    timer.draw(gc);
  }
}
