/*
 * Drives the game through the real window and scene. startWindow boots JavaFX once and opens
 * GameWindow. fx runs each step on the FX thread and waits for it, key fires key events at the
 * window's scene, and field reads private state by reflection. The title-screen test goes through
 * GameController and must run first. The others build their own DefaultMode, often with match() to
 * skip the countdown, then place the ball and tick by hand.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import entity.Ball;
import entity.Paddle;
import entity.Wall;
import entity.Warlord;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the real GameWindow once. The match tests run their own DefaultMode as GameController
 * does, with keys sent through the window's scene, and all on the JavaFX thread.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GameTest {
  /**
   * Shared by all tests; key() fires events at its scene.
   */
  private static Stage stage;

  /**
   * Unlike Runnable, this lets test bodies throw checked exceptions such as those from reflection.
   */
  interface Step {
    void run() throws Exception;
  }

  @BeforeAll
  static void startWindow() throws Exception {
    // Starts the JavaFX toolkit; it can be started only once per JVM, which is why this runs in
    // @BeforeAll.
    Platform.startup(() -> {});
    fx(() -> {
      stage = new Stage();
      new GameWindow().start(stage);
    });
  }

  /**
   * Queues the step on the FX thread and blocks for up to 10 seconds. The cause of a failure is
   * rethrown as it is, so assertion errors raised on the FX thread fail the calling test.
   */
  static void fx(Step step) throws Exception {
    FutureTask<Void> task = new FutureTask<>(() -> {
      step.run();
      return null;
    });
    Platform.runLater(task);
    try {
      task.get(10, TimeUnit.SECONDS);
    } catch(ExecutionException e) {
      if(e.getCause() instanceof Error) {
        throw (Error) e.getCause();
      }
      throw (Exception) e.getCause();
    }
  }

  static void key(EventType<KeyEvent> type, KeyCode code) {
    // Firing at the scene lets the window's own key handlers update the active-key set that the
    // game reads.
    Event.fireEvent(stage.getScene(), new KeyEvent(type, "", "", code, false, false, false, false));
  }

  @SuppressWarnings("unchecked")
  static <T> T field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }

  /** A new match with its countdown run out, so the 2:00 clock has just started. */
  static DefaultMode match() throws Exception {
    // With no time left, the first tick ends the countdown and sets the 120-second clock.
    DefaultMode game = new DefaultMode();
    ((GameTimer) field(game, "timer")).setTimeRemaining(0);
    game.tick();
    return game;
  }

  static void place(Ball ball, int x, int y, int dx, int dy) {
    ball.setXPos(x);
    ball.setYPos(y);
    ball.setXVelocity(dx);
    ball.setYVelocity(dy);
  }

  /**
   * Runs first because it needs the splash screen still showing, and GameController's match is
   * static, so it stays set once made.
   */
  @Test
  @Order(1)
  void enterLeavesTitleScreenAndStartsMatch() throws Exception {
    fx(() -> {
      assertEquals("dotL", stage.getTitle());
      assertEquals(1024, stage.getScene().getWidth());
      assertEquals(768, stage.getScene().getHeight());
      assertNull(GameController.getGame());
      key(KeyEvent.KEY_PRESSED, KeyCode.ENTER);
    });
    // Gives the window's own loop up to 5 seconds to see ENTER and end the splash.
    for(int i = 0; i < 50 && GameController.getGame() == null; i++) {
      Thread.sleep(100);
    }
    // Releasing ENTER keeps the held key from reaching later tests.
    fx(() -> key(KeyEvent.KEY_RELEASED, KeyCode.ENTER));
    assertNotNull(GameController.getGame());
    assertTrue(GameController.getGame().isGameRunning());
  }

  @Test
  void countdownThenClock() throws Exception {
    DefaultMode game = new DefaultMode();
    Ball ball = field(game, "ball");
    fx(() -> {
      game.tick();
      // During the countdown the ball has not moved from the centre.
      assertEquals(500, ball.getXPos());
    });
    // Waits long enough for the countdown to finish.
    Thread.sleep(4100);
    fx(() -> {
      game.tick();
      assertEquals(2, (int) field(field(game, "timer"), "mode"));
      game.tick();
      // The next tick moves the ball by its x speed of 5, from 500 to 505.
      assertEquals(505, ball.getXPos());
    });
  }

  @Test
  void playerOneKeysMovePaddle() throws Exception {
    DefaultMode game = match();
    Paddle paddle = ((Paddle[]) field(game, "paddles"))[0];
    fx(() -> {
      key(KeyEvent.KEY_PRESSED, KeyCode.LEFT);
      game.tick();
      key(KeyEvent.KEY_RELEASED, KeyCode.LEFT);
      // One tick with LEFT held moves the paddle from 272 to 264; RIGHT brings it back, and the
      // extra tick after release shows it does not drift.
      assertEquals(264, paddle.getPos());
      key(KeyEvent.KEY_PRESSED, KeyCode.RIGHT);
      game.tick();
      key(KeyEvent.KEY_RELEASED, KeyCode.RIGHT);
      game.tick();
      assertEquals(272, paddle.getPos());
    });
  }

  @Test
  void computerPlayersMoveTheirPaddles() throws Exception {
    DefaultMode game = match();
    Paddle[] paddles = field(game, "paddles");
    // Skill 7 decides within a second.
    Thread.sleep(1100);
    fx(() -> {
      game.tick();
      // Player 1 has no held keys, so its paddle stays where it started.
      assertEquals(272, paddles[0].getPos());
      for(int i = 1; i < 4; i++) {
        assertNotEquals(272, paddles[i].getPos());
      }
    });
  }

  @Test
  void ballBouncesOffEdgesAndPaddles() throws Exception {
    DefaultMode game = match();
    Ball ball = field(game, "ball");
    List<Wall> walls = field(game, "walls");
    fx(() -> {
      // The edge bounce plays b.wav, which must not stop a machine with no sound card.
      place(ball, 2, 400, -5, 0);
      game.tick();
      assertEquals(5, ball.getXPos());
      // Player 1's paddle lies along y 256 to 272 from x 272.
      place(ball, 280, 274, 0, -5);
      game.tick();
      // The vertical speed is reversed and no wall breaks.
      assertEquals(5, ball.getYVelocity());
      assertTrue(walls.stream().noneMatch(Wall::isDestroyed));
      // Landing on its top near the left end flips dy alone; the ball already overlaps x 272.
      walls.stream().filter(w -> w.getYPos() == 224 && w.getXPos() >= 256).forEach(Wall::destroy);
      place(ball, 260, 232, 5, 5);
      game.tick();
      assertEquals(5, ball.getXVelocity());
      assertEquals(-5, ball.getYVelocity());
      // The horizontal speed is kept, so x advances from 260 to 265.
      assertEquals(265, ball.getXPos());
    });
  }

  @Test
  void ballBreaksWall() throws Exception {
    DefaultMode game = match();
    Ball ball = field(game, "ball");
    List<Wall> walls = field(game, "walls");
    fx(() -> {
      // Player 1's right-hand wall column stands at x 288 to 320.
      place(ball, 322, 70, -5, 0);
      game.tick();
      assertEquals(1, walls.stream().filter(Wall::isDestroyed).count());
      assertTrue(walls.stream().anyMatch(w -> w.isDestroyed() && w.getXPos() == 288 && w.getYPos() == 64));
      // The ball is turned back to the right after the hit.
      assertTrue(ball.getXVelocity() > 0);
    });
  }

  @Test
  void lastWarlordStandingWins() throws Exception {
    DefaultMode game = match();
    Ball ball = field(game, "ball");
    Warlord[] warlords = field(game, "warlords");
    fx(() -> {
      for(int i = 1; i < 4; i++) {
        Rectangle box = warlords[i].getHitBox();
        // The ball starts above each opponent's warlord and moves down onto it.
        place(ball, (int) box.getX() + 25, (int) box.getY() - 26, 0, 5);
        game.tick();
        assertTrue(warlords[i].isDead());
        // The match keeps running after the second and third kills and ends on the fourth.
        assertEquals(i < 3, game.isGameRunning());
      }
      assertEquals(1, game.getWinner());
      // The sole survivor's score rises by one.
      assertEquals(1, warlords[0].getScore());
    });
  }

  @Test
  void timesUpEndsMatch() throws Exception {
    DefaultMode game = match();
    fx(() -> {
      ((GameTimer) field(game, "timer")).setTimeRemaining(0);
      game.tick();
      assertFalse(game.isGameRunning());
      assertEquals(0, game.getWinner());
    });
  }

  @Test
  void pauseHoldsBallAndClock() throws Exception {
    DefaultMode game = match();
    Ball ball = field(game, "ball");
    GameTimer timer = field(game, "timer");
    fx(() -> {
      key(KeyEvent.KEY_PRESSED, KeyCode.P);
      // The first press pauses because no guarded key has been seen in this match.
      game.tick();
    });
    // A held P counts once, however many frames it is held.
    for(int i = 0; i < 20; i++) {
      // The guard restarts on each of these ticks, so the held P never unpauses.
      fx(game::tick);
      Thread.sleep(20);
    }
    fx(() -> {
      key(KeyEvent.KEY_RELEASED, KeyCode.P);
      // While paused the ball stays at the centre.
      assertEquals(500, ball.getXPos());
    });
    // Waits out the 250 ms guard so the next press counts.
    Thread.sleep(500);
    fx(() -> {
      key(KeyEvent.KEY_PRESSED, KeyCode.P);
      game.tick();
      key(KeyEvent.KEY_RELEASED, KeyCode.P);
      // The clock target sits almost the full two minutes ahead, so the paused half-second was not
      // taken off the clock.
      assertTrue((long) field(timer, "targetTime") - System.currentTimeMillis() > 119500);
      assertEquals(505, ball.getXPos());
    });
  }

  @Test
  void enterRestartsWithScoresKept() throws Exception {
    DefaultMode game = match();
    Ball ball = field(game, "ball");
    Warlord[] warlords = field(game, "warlords");
    List<Wall> walls = field(game, "walls");
    fx(() -> {
      walls.get(0).destroy();
      ball.setXPos(10);
      for(int i = 1; i < 4; i++) {
        warlords[i].die();
      }
      // With three warlords dead, this tick finds one alive, and player 1 wins.
      game.tick();
      assertFalse(game.isGameRunning());
      key(KeyEvent.KEY_PRESSED, KeyCode.ENTER);
      game.tick();
      key(KeyEvent.KEY_RELEASED, KeyCode.ENTER);
      assertTrue(game.isGameRunning());
      assertTrue(walls.stream().noneMatch(Wall::isDestroyed));
      for(Warlord w : warlords) {
        assertFalse(w.isDead());
      }
      // Restarting recentres the ball from x 10, rebuilds the walls and revives all warlords, and
      // the score stays at 1.
      assertEquals(500, ball.getXPos());
      assertEquals(1, warlords[0].getScore());
      // The countdown holds the ball again.
      game.tick();
      assertEquals(500, ball.getXPos());
    });
  }
}
