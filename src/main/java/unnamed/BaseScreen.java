package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import com.chocoarts.GameMidlet;

/**
 * One screen of the game. GameMidlet calls setupScene while the loading screen shows, then
 * updateScene and onShow when the screen takes over, update and paint every frame, and onHide when
 * the next screen replaces it. Input methods are empty here; a screen overrides those it uses.
 */
public abstract class BaseScreen {

    protected final GameMidlet midlet;

    public BaseScreen(GameMidlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Runs on the loop thread while the loading screen shows. An IOException drops this screen and
     * keeps the one before.
     */
    public abstract void setupScene() throws IOException;

    public abstract void update(long time);

    public abstract void paint(Graphics g);

    /**
     * Called each time the screen takes over, after setupScene.
     */
    public void updateScene() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onKeyPressed(int action, int keyCode) {
    }

    public void onPointerPressed(int x, int y) {
    }

    public void onPointerReleased(int x, int y) {
    }

    /**
     * The switch waits for the loading screen's next loop; this screen is not shown meanwhile.
     */
    public final void setScreen(BaseScreen screen) {
        midlet.setScreen(screen);
    }

    public final void exitApplication() {
        midlet.app.destroyApp(true);
    }

    /**
     * True while the screen holds data that is not saved yet; a screen that keeps none returns
     * false.
     */
    public boolean hasSaveData() {
        return false;
    }
}
