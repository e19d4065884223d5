/*
 * Upgrade shop shown after a run: three upgrades bought with profile points, plus a Leave button,
 * laid out in a 2x2 grid. Input runs as a small state machine. Choosing an upgrade the first time
 * explains it, and choosing it again opens a purchase question. While a question is open, keys and
 * taps only move between Yes and No or pick one. answer closes the question and then buys, returns
 * to the greeting, or on Leave switches to the title screen. refresh must follow any change to
 * selected or yesChosen so the highlights stay in step.
 */
package unnamed;

import com.chocoarts.GameMidlet;
import com.drabenor.Race;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grandpa's workshop, after a run: points buy a level of health, magnet or point multiplier.
 * Choosing an upgrade explains it, choosing it again asks to buy it; Leave asks, then goes to the
 * title.
 */
public final class Workshop extends BaseScreen {

    /**
     * Indices into buttons, LABELS and CAPS; LEAVE also serves as a question value and as a
     * message index.
     */
    static final int HEALTH = 0, MAGNET = 1, MULTIPLIER = 2, LEAVE = 3;
    /**
     * Maximum level of each upgrade. It has no entry for LEAVE, so choose tests LEAVE before it
     * reads here.
     */
    static final int[] CAPS = { 5, 3, 3 };
    private static final String[] LABELS = { "Health", "Magnet", "Multiplier", "Leave" };
    /**
     * Means no upgrade explained, or no question open.
     */
    private static final int NONE = -1;

    private MessageBox messageBox;
    private BitmapFont font;
    private Image background;
    private Image messagePanel;
    private LoopingSprite grandpa;
    private final DualStateSprite[] buttons = new DualStateSprite[4];
    private DualStateSprite yesButton, noButton;
    /**
     * Index of the highlighted button; it starts at 0, Health.
     */
    private int selected;
    /**
     * Upgrade whose explanation is showing; choosing the same upgrade again goes on to the
     * purchase question.
     */
    private int explained = NONE;
    /** The upgrade whose purchase is asked, LEAVE while leaving is asked, NONE otherwise. */
    private int asking = NONE;
    /**
     * Which answer is highlighted; ask resets it so each question opens on No.
     */
    private boolean yesChosen;

    public Workshop(GameMidlet midlet) {
        super(midlet);
    }

    public final void setupScene() throws IOException {
        messageBox = new MessageBox();
        font = new BitmapFont("/font/raavi11White");
        background = Image.createImage("/game/workshop.png");
        messagePanel = Image.createImage("/game/message-panel.png");
        grandpa = new LoopingSprite(Image.createImage("/game/loading-grandpa.png"), 50, 41, 200L);
        grandpa.setPosition(100, 60);
        Image button = Image.createImage("/game/button.png");
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new DualStateSprite(new LoopingSprite(button, 97, 33, 100L), 1, 0);
            // Columns are 123 apart and rows 45 apart: button 0 at (50,145), 1 at (173,145), 2 at
            // (50,190), LEAVE at (173,190).
            buttons[i].setPosition(50 + (i % 2) * 123, 145 + (i / 2) * 45);
        }
        yesButton = new DualStateSprite(new LoopingSprite(Image.createImage("/game/yes-button.png"), 30, 16, 100L), 1, 0);
        noButton = new DualStateSprite(new LoopingSprite(Image.createImage("/game/no-button.png"), 30, 16, 100L), 1, 0);
        yesButton.setPosition(220, 118);
        noButton.setPosition(260, 118);
        // Highlights button 0 and No before the first paint.
        refresh();
    }

    public final void onShow() {
        midlet.playMusic("shop");
        messageBox.typeMessage(MessageBox.greetingIndex);
    }

    /**
     * Any type other than HEALTH or MAGNET reads the multiplier level, so callers keep LEAVE out.
     */
    static int level(int type) {
        switch (type) {
        case HEALTH:
            return Race.raceProfile.healthLevel;
        case MAGNET:
            return Race.raceProfile.magnetLevel;
        default:
            return Race.raceProfile.multiplierLevel;
        }
    }

    /** The next level costs 100 points a level: 100, 200, 300... */
    static int cost(int type) {
        // The level is read live from the profile, so the price rises as soon as a purchase
        // succeeds.
        return (level(type) + 1) * 100;
    }

    /**
     * Pays for the next level and saves the profile; false when the points fall short.
     */
    static boolean buy(int type) {
        int cost = cost(type);
        // When points fall short, nothing is deducted or raised.
        if (Race.raceProfile.points < cost) {
            return false;
        }
        Race.raceProfile.points -= cost;
        switch (type) {
        case HEALTH:
            Race.raceProfile.healthLevel++;
            break;
        case MAGNET:
            Race.raceProfile.magnetLevel++;
            break;
        default:
            Race.raceProfile.multiplierLevel++;
        }
        // A failed save is only logged, so the purchase still holds in memory for this session.
        try {
            Race.raceProfile.save();
        } catch (Exception e) {
            Log.log("Profile not saved: " + e);
        }
        return true;
    }

    private void choose() {
        midlet.playSound("button");
        // Leave skips the explain step and asks at once.
        if (selected == LEAVE) {
            messageBox.showMessage(LEAVE);
            ask(LEAVE);
        } else if (selected != explained) {
            messageBox.showMessage(selected);
            explained = selected;
        } else if (level(selected) >= CAPS[selected]) {
            midlet.playSound("reject");
        } else {
            messageBox.showPurchaseConfirm(selected, cost(selected));
            ask(selected);
        }
    }

    /**
     * Every question opens with No highlighted.
     */
    private void ask(int question) {
        asking = question;
        yesChosen = false;
        refresh();
    }

    private void answer(boolean yes) {
        // asking and explained are cleared before acting, so after any answer the next choice
        // explains again.
        int question = asking;
        asking = NONE;
        explained = NONE;
        if (question == LEAVE) {
            if (yes) {
                midlet.stopMusic();
                // Music is stopped before the title screen takes over.
                setScreen(new TitleScene(midlet));
            } else {
                messageBox.showMessage(MessageBox.greetingIndex);
            }
        } else if (!yes) {
            messageBox.showMessage(MessageBox.greetingIndex);
        } else if (buy(question)) {
            messageBox.showResult(question);
        } else {
            messageBox.showNotEnough();
            midlet.playSound("reject");
        }
    }

    private void refresh() {
        for (int i = 0; i < buttons.length; i++) {
            if (i == selected) {
                buttons[i].activate();
            } else {
                buttons[i].deactivate();
            }
        }
        if (yesChosen) {
            yesButton.activate();
            noButton.deactivate();
        } else {
            noButton.activate();
            yesButton.deactivate();
        }
    }

    /**
     * Number keys override the device's action: 5 fires, 2 and 4 act as LEFT, 6 and 8 as RIGHT. UP
     * behaves like LEFT and DOWN like RIGHT.
     */
    public final synchronized void onKeyPressed(int action, int keyCode) {
        if (keyCode == '5') {
            action = Canvas.FIRE;
        } else if (keyCode == '2' || keyCode == '4') {
            action = Canvas.LEFT;
        } else if (keyCode == '6' || keyCode == '8') {
            action = Canvas.RIGHT;
        }
        if (action == Canvas.FIRE) {
            if (asking != NONE) {
                answer(yesChosen);
            } else {
                choose();
            }
        } else if (action == Canvas.LEFT || action == Canvas.UP) {
            // While a question is open, left picks Yes and right picks No.
            if (asking != NONE) {
                yesChosen = true;
            } else {
                // Adding buttons.length before subtracting keeps the result non-negative: from 0
                // this gives (0 + 4 - 1) % 4 = 3, Leave.
                selected = (selected + buttons.length - 1) % buttons.length;
            }
        } else if (action == Canvas.RIGHT || action == Canvas.DOWN) {
            if (asking != NONE) {
                yesChosen = false;
            } else {
                selected = (selected + 1) % buttons.length;
            }
        }
        // Runs on every key, including keys that changed nothing.
        refresh();
    }

    public final synchronized void onPointerPressed(int x, int y) {
        // While a question is open, only the two answer buttons react and taps elsewhere are
        // ignored.
        if (asking != NONE) {
            if (yesButton.containsPoint(x, y)) {
                answer(true);
            } else if (noButton.containsPoint(x, y)) {
                answer(false);
            }
            return;
        }
        // A tap selects and chooses in one step, so a first tap on an upgrade explains it and a
        // second tap asks to buy it.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].containsPoint(x, y)) {
                selected = i;
                refresh();
                choose();
            }
        }
    }

    public final void update(long time) {
        messageBox.update(time);
        grandpa.update(time);
    }

    public final void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        grandpa.paint(g);
        g.drawImage(messagePanel, 175, 45, Graphics.TOP | Graphics.LEFT);
        messageBox.paint(g);
        font.drawString(g, "Points " + Race.raceProfile.points, 8, 8, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].paint(g);
            // Leave shows no level; an upgrade shows its current level, for example "Magnet 2".
            String label = i == LEAVE ? LABELS[i] : LABELS[i] + " " + level(i);
            // Offset 48 is about half of the 97-pixel button width, so the HCENTER anchor centres
            // the label on the button.
            font.drawString(g, label, buttons[i].getX() + 48, buttons[i].getY() + 11, Graphics.TOP | Graphics.HCENTER);
        }
        // Yes and No are drawn only while a question is open.
        if (asking != NONE) {
            yesButton.paint(g);
            noButton.paint(g);
        }
    }
}
