package entity;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * A warlord is drawn as a circle of side SIZE, but its hitbox is the full bounding square.
 */
public class Warlord {
    private int xPos = 0, yPos = 0, score = 0; //the x and y-coordinates and the score of the warlord
    public static final int SIZE = 100; //the size of the warlord's square side
    private boolean isDead = false; //checks if the warlord is dead
    private Color c = Color.TRANSPARENT; //colour of the warlord

    /**
     * This accepts 0 to 923, which is 1024 - SIZE. Other values are ignored and the old position
     * is kept.
     */
    public void setXPos(int x) { //validate which position to set the warlord to
        if (x >= 0 && x < 924)  //ensures the warlord does not go out of bounds
            xPos = x;
    }

    /**
     * The same 924 bound as x is used here.
     */
    public void setYPos(int y) {
        if (y >= 0 && y < 924)
            yPos = y;
    }

    public boolean isDead() {
        return isDead;
    }

    public int getScore() {
        return score;
    }

    /**
     * The score has no upper limit and is independent of isDead.
     */
    public void win() {
        score++;
    }

    public void die() {
        isDead = true;
    }

    public void revive() {
        isDead = false;
    }

    /**
     * Warlords sit in the four corners, for example y 627 plus 100 ends at 727. Other player
     * numbers keep a transparent colour and the current position.
     */
    public void setPlayer(int player) { //sets the colour and coordinates of the warlords
        switch (player) {
            case 1:
                c = Color.web("c83737");
                setXPos(75);
                setYPos(40);
                break;
            case 2:
                c = Color.web("00aad4");
                setXPos(75);
                setYPos(627);
                break;
            case 3:
                c = Color.web("ff6600");
                setXPos(850);
                setYPos(40);
                break;
            case 4:
                c = Color.web("008000");
                setXPos(850);
                setYPos(627);
                break;
        }
    }

    public Color getColour() {
        return c;
    }

    public void draw(GraphicsContext gc) { //draws each warlord with the respective color
        gc.setFill(c);
        gc.fillOval(xPos, yPos, SIZE, SIZE);
    }

    public Rectangle getHitBox() { //gets the region that is used for collision detection
        return new Rectangle(xPos, yPos, SIZE, SIZE);
    }
}
