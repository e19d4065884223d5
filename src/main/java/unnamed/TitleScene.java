/*
 * Runs the title menu, with a sky, clouds and enemies animating behind a logo; until the first key
 * press or tap, only a blinking prompt shows. After that, six buttons appear, and key or pointer
 * input moves a single highlight among them through selectedIndex and refreshMenu, while
 * activateSelected acts on whichever button is active. Flags for the about panel, the help panel
 * and the reset confirmation gate input and choose what paint overlays, and the reset dialog keeps
 * its own yes/no state in confirmChoice. setupScene must run before update, paint or any input,
 * since it creates every sprite they use.
 */
package unnamed;

import com.chocoarts.GameMidlet;
import com.drabenor.Race;

import java.io.IOException;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TitleScene extends BaseScreen
{

	private Clouds clouds;
	private Sky sky;
	
	private Enemies enemies;

	// generator is created at class load but never kept
	static {
		new Random(System.currentTimeMillis());
	}

	/**
	 * selectedIndex 0 to 5 refers to these in order: play, about, more games, reset, help, exit.
	 */
	private DualStateSprite playButton, aboutButton, moreGamesButton, resetButton, helpButton, exitButton;
	private DualStateSprite yesButton, noButton;
	
	/**
	 * bobCounter rises to 9 and then falls back to 2 in update, flipping bobDown at each end.
	 */
	private int selectedIndex = 0, bobCounter;
	/**
	 * FIRE, pointer handling and paint test confirmingReset first, then showingAbout, then
	 * showingHelp.
	 */
	private boolean bobDown, showingAbout, confirmingReset, showingHelp;
	
	private Sprite logo;
	private Sprite panel;
	private Dimmer dimmer;
	
	private BitmapFont font;

	/**
	 * 0 selects yes and 1 selects no. -1 marks that data was deleted, so the panel shows the done
	 * message and the next press closes it.
	 */
	private int confirmChoice;
	/**
	 * False until the first key press or tap; that first input only sets it and is otherwise
	 * ignored.
	 */
	private boolean started;
	private Image pressAnyKeyImage;
	private Image touchEverywhereImage;
	/**
	 * Counts painted frames during the prompt stage: the prompt shows on counts 1 to 14, hides
	 * until the count passes 20, then restarts from 0.
	 */
	private int blinkTimer;

	public TitleScene(GameMidlet parent) {
		super(parent);
	}

	public final void setupScene() throws IOException {

		Log.info("Init GameScene");
		
		sky = new Sky();
		Log.info("Sky");
		clouds = new Clouds();
		Log.info("Cloud");
		
		Log.info("Pearl");
		enemies = new Enemies(this);
		Log.info("Enemy");
		
		LoopingSprite playLoop = new LoopingSprite(Image.createImage("/game/button.png"), 97, 33, 100L);
		LoopingSprite aboutLoop = new LoopingSprite(Image.createImage("/game/button.png"), 97, 33, 100L);
		LoopingSprite moreLoop = new LoopingSprite(Image.createImage("/game/button.png"), 97, 33, 100L);
		LoopingSprite resetLoop = new LoopingSprite(Image.createImage("/game/button-corner.png"), 37, 37, 100L);
		LoopingSprite helpLoop = new LoopingSprite(Image.createImage("/game/button-corner.png"), 37, 37, 100L);
		LoopingSprite exitLoop = new LoopingSprite(Image.createImage("/game/button-corner.png"), 37, 37, 100L);
		LoopingSprite yesLoop = new LoopingSprite(Image.createImage("/game/yes-button.png"), 30, 16, 100L);
		LoopingSprite noLoop = new LoopingSprite(Image.createImage("/game/no-button.png"), 30, 16, 100L);

		playButton = new DualStateSprite(playLoop, 1, 0, Image
				.createImage("/game/play-strip.png"));
		aboutButton = new DualStateSprite(aboutLoop, 1, 0, Image
				.createImage("/game/about-strip.png"));
		moreGamesButton = new DualStateSprite(moreLoop, 1, 0, Image
				.createImage("/game/more-games-strip.png"));
		resetButton = new DualStateSprite(resetLoop, 1, 0, Image
				.createImage("/game/reset-strip.png"));
		helpButton = new DualStateSprite(helpLoop, 1, 0, Image
				.createImage("/game/help-strip.png"));
		exitButton = new DualStateSprite(exitLoop, 1, 0, Image
				.createImage("/game/exit-strip.png"));
		yesButton = new DualStateSprite(yesLoop, 1, 0);
		noButton = new DualStateSprite(noLoop, 1, 0);
		
		yesButton.setPosition(120, 190);
		noButton.setPosition(170, 190);
		
		// Main buttons are centered on x = 160; for example, a width of 97 gives x = 160 - 48 =
		// 112.
		playButton.setPosition(160 - playButton.getWidth() / 2, 121);
		aboutButton.setPosition(160 - aboutButton.getWidth() / 2, 161);
		moreGamesButton.setPosition(160 - moreGamesButton.getWidth() / 2, 201);
		resetButton.setPosition(3, 202);
		helpButton.setPosition(43, 202);
		exitButton.setPosition(282, 202);
		
		
		// The highlight starts on play, matching selectedIndex 0; the refreshMenu call below
		// applies the same state.
		playButton.activate();
		
		dimmer = new Dimmer();
		
		logo = new Sprite(Image.createImage("/game/logo.png"));
		panel = new Sprite(Image.createImage("/game/about-panel.png"));
		font = new BitmapFont("/font/raavi11White");
		pressAnyKeyImage = Image.createImage("/game/press-any-key.png");
		touchEverywhereImage = Image.createImage("/game/touch-everywhere.png");
		

		logo.setPosition(160 - logo.getWidth() / 2, 5);
		panel.setPosition(160 - panel.getWidth() / 2 + 5, 120);

		midlet.playMusic("cover");

		// Syncs the highlights with selectedIndex and confirmChoice, so the first frame drawn
		// matches the fields.
		refreshMenu();
		refreshConfirmChoice();


		// The logo waits at y = 42 during the prompt stage. Afterwards paint lifts it 2 pixels per
		// frame while y is above 5, so it settles at 4 after 19 steps.
		logo.setPosition(160 - logo.getWidth() / 2, 42);
	}

	public final void onHide() {
	}

	public final void updateScene() {
		sky.reset();
		clouds.reset();
		enemies.reset();
	}

	/**
	 * Synchronized with onPointerPressed, so key and pointer handling never interleave on the
	 * shared menu and dialog state.
	 */
	public final synchronized void onKeyPressed(int actions, int keyCode) {
		
		if(!started) {
			started = true;
			return;
		}

		// remap action code.
		if (keyCode == 71 || keyCode == 103
				|| keyCode == '5') {
			actions = Canvas.FIRE;
		} else if (keyCode == 72 || keyCode == 104
				|| keyCode == '6') {
			actions = Canvas.RIGHT;
		} else if (keyCode == 102 || keyCode == 70
				|| keyCode == '4') {
			actions = Canvas.LEFT;
		} else if (keyCode == 84 || keyCode == 116 || keyCode == '2') {
			actions = Canvas.UP;
		} else if (keyCode == 66 || keyCode == 98 || keyCode == '8') {
			actions = Canvas.DOWN;
		}

		switch (actions) {
		case Canvas.UP:
			if (!showingAbout && !showingHelp) {
				// UP moves only within the main column and stops at play; on a corner button (3 to
				// 5) the index stays put.
				if (selectedIndex > 0 && selectedIndex < 3)
					selectedIndex--;
				refreshMenu();
			}
			break;
		case Canvas.DOWN:
			if (!showingAbout && !showingHelp) {
				// DOWN from any corner button lands on more games (2); within the main column it
				// stops there.
				if (selectedIndex < 2)
					selectedIndex++;
				else
					selectedIndex = 2;
				refreshMenu();
			}
			break;
		case Canvas.LEFT:
			if (!showingAbout && !showingHelp) {
				if (confirmingReset) {
					confirmChoice = 0;
					refreshConfirmChoice();
				} else {
					// LEFT trace: exit (5) goes to more games (2), help (4) goes to reset (3), and
					// any main button or reset goes to help (4).
					if (selectedIndex == 5) {
						selectedIndex = 2;
					} else if (selectedIndex == 4) {
						selectedIndex = 3;
					} else {
						selectedIndex = 4;
					}
					refreshMenu();
				}
			}
			break;
		case Canvas.RIGHT:
			if (!showingAbout && !showingHelp) {
				if (confirmingReset) {
					confirmChoice = 1;
					refreshConfirmChoice();
				} else {
					// RIGHT trace: any main button goes to exit (5), reset goes to help, help goes
					// to more games, and exit stays put.
					if (selectedIndex < 3) {
						selectedIndex = 5;
					} else if (selectedIndex == 3) {
						selectedIndex = 4;
					} else if (selectedIndex == 4) {
						selectedIndex = 2;
					}
					refreshMenu();
				}
			}
			break;
		case Canvas.FIRE:
			// FIRE in the dialog: after a deletion (-1) it closes with no preselected. On yes it
			// resets and saves the profile and switches to the done message. On no it just closes.
			if (confirmingReset) {
				if (confirmChoice == -1) {
					confirmChoice = 1;
					confirmingReset = false;
				} else if (confirmChoice == 0) {
					yesButton.activate();
					noButton.deactivate();
					
					confirmChoice = -1;
					Race.raceProfile.resetData();
					// A failed save is only printed; the done message still follows.
					try {
						Race.raceProfile.save();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (confirmChoice == 1) {
					noButton.activate();
					yesButton.deactivate();
					
					confirmChoice = 1;
					confirmingReset = false;
				}
			} else if (showingAbout) {
				showingAbout = false;
			} else if (showingHelp) {
				showingHelp = false;
			} else {
				activateSelected();
			}
			break;
		}

		// Pound or keyCode -7 selects help and activates it at once, but only when no panel is
		// open.
		if (!confirmingReset && !showingAbout && !showingHelp
				&& (keyCode == -7 || keyCode == Canvas.KEY_POUND)) {
			selectedIndex = 4;
			refreshMenu();
			activateSelected();
		}

		// Star or keyCode -6 toggles the reset dialog. Opening it highlights reset and preselects
		// no; pressing again closes it as if no were chosen.
		if (!showingAbout && !showingHelp
				&& (keyCode == -6 || keyCode == Canvas.KEY_STAR)) {
			if (!confirmingReset) {
				confirmingReset = true;
				selectedIndex = 3;
				confirmChoice = 1;
				refreshMenu();
				refreshConfirmChoice();
			} else {
				noButton.activate();
				yesButton.deactivate();
				
				confirmChoice = 1;
				confirmingReset = false;
			}

		}
	}

	/**
	 * Advances each background layer by the elapsed delta, then steps bobCounter one unit toward
	 * its current bound.
	 */
	public final void update(long delta) {
		midlet.getKeyStates();

		sky.update(delta);
		clouds.update(delta);
		enemies.update(delta);

		if (bobDown && --bobCounter < 3) {
			bobDown = false;
		} else if (!bobDown && ++bobCounter > 8) {
			bobDown = true;
		}
	}

	/**
	 * Draws back to front: sky, clouds, enemies and front clouds, then either the prompt or the
	 * buttons with any panel. The logo comes last so it stays on top.
	 */
	public final void paint(Graphics g) {
		sky.paint(g);
		clouds.paint(g);
		enemies.paint(g);
		clouds.paintFront(g);
		
		if(!started) {
			logo.paint(g);
			blinkTimer++;
			if(blinkTimer < 15) {
				if(midlet.touchScreen) {
					g.drawImage(touchEverywhereImage, 160, 160, Graphics.TOP | Graphics.HCENTER);
				} else {
					g.drawImage(pressAnyKeyImage, 160, 160, Graphics.TOP | Graphics.HCENTER);
				}
			} else if(blinkTimer > 20) {
				blinkTimer = 0;
			}
			return;
		}

		if (logo.getY() > 5) {
			logo.setPosition(logo.getX(), logo.getY() - 2);
		}

		playButton.paint(g);
		aboutButton.paint(g);
		moreGamesButton.paint(g);
		resetButton.paint(g);
		helpButton.paint(g);
		exitButton.paint(g);

		// Overlays are drawn after the buttons, so the dimmer and panel cover them.
		if (confirmingReset) {
			dimmer.paint(g);
			panel.paint(g);

			if (confirmChoice != -1) {
				font.drawString(g, "Are you sure want to", 105, 150,
						Graphics.TOP | Graphics.LEFT);
				font.drawString(g, "delete your saved", 105, 160,
						Graphics.TOP | Graphics.LEFT);
				font.drawString(g, "data?", 105, 170, Graphics.TOP
						| Graphics.LEFT);
				
				
				yesButton.paint(g);
				noButton.paint(g);
				
			} else {
				font.drawString(g, "You've delete your", 105, 150,
						Graphics.TOP | Graphics.LEFT);
				font.drawString(g, "saved data.", 105, 160, Graphics.TOP
						| Graphics.LEFT);

			}
		} else if (showingAbout) {
			dimmer.paint(g);
			panel.paint(g);

			font.drawString(g, "Keto Fantasy",
					100, 140, Graphics.TOP
							| Graphics.LEFT);

			font.drawString(g, "Version 1.0", 100,
					150, Graphics.TOP | Graphics.LEFT);

			font.drawString(g, "Acme Studio", 100, 175,
					Graphics.TOP | Graphics.LEFT);

			font.drawString(g, "FB: AcmeStudio", 100,
					185, Graphics.TOP | Graphics.LEFT);

			font.drawString(g, "Twitter: AcmeStudio", 100,
					195, Graphics.TOP | Graphics.LEFT);

			font.drawString(g, "Web: www.acmestudio.example", 100,
					205, Graphics.TOP | Graphics.LEFT);
		} else if (showingHelp) {
			dimmer.paint(g);
			panel.paint(g);

			font.drawString(g, "HELP", 97, 140, Graphics.TOP | Graphics.LEFT);
			font.drawString(g, "Press Fire/'5' to Jump", 97, 160,
					Graphics.TOP | Graphics.LEFT);
			font.drawString(g, "Avoid Enemy's Thorn", 97, 170,
					Graphics.TOP | Graphics.LEFT);
			font.drawString(g, "Turbo: Make you fly", 97, 180,
					Graphics.TOP | Graphics.LEFT);
			font.drawString(g, "Shield: Make you immune", 97, 190,
					Graphics.TOP | Graphics.LEFT);
			font.drawString(g, "Plant: Recover your health", 97, 200,
					Graphics.TOP | Graphics.LEFT);
		}
		
		logo.paint(g);
	}

	public final void onShow() {
	}

	public final synchronized void onPointerPressed(int x, int y) {
	
		if(!started) {
			started = true;
			return;
		}

		// In the dialog, a tap after a deletion closes it. Otherwise the nearer of yes and no,
		// judged by squared distance to its center, becomes confirmChoice.
		if (confirmingReset) {

			if (confirmChoice == -1) {
				confirmChoice = 1;
				confirmingReset = false;
			} else {
				final int yesX = yesButton.getX() + yesButton.getWidth() / 2, yesY = yesButton
				.getY() + yesButton.getHeight() / 2;

				final int noX = noButton.getX() + noButton.getWidth()
						/ 2, noY = noButton.getY() + noButton.getHeight() / 2;

				final int yesDist = distanceSquared(x, y, yesX, yesY);
				final int noDist = distanceSquared(x, y, noX, noY);

				// A tap counts when it is within 500
				// squared pixels (about 22 px) of the nearer button, or inside a button.
				final int shortestDist = yesDist < noDist ? yesDist : noDist;

				// Ties go to no, since yes needs a strictly smaller distance.
				confirmChoice = yesDist < noDist ? 0 : 1;

				// A tap inside the yes button deletes even when no's center is nearer. A tap far
				// from both and inside neither changes confirmChoice without refreshing the
				// highlights or closing the dialog.
				if ((confirmChoice == 0 && shortestDist < 500)
						|| yesButton.containsPoint(x, y)) {
					refreshConfirmChoice();
					Race.raceProfile.resetData();
					try {
						Race.raceProfile.save();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					confirmChoice = -1;
				} else if ((confirmChoice == 1 && shortestDist < 500)
						|| noButton.containsPoint(x, y)) {
					refreshConfirmChoice();
					confirmChoice = 1;
					confirmingReset = false;
				}
			}
		} else if (showingAbout) {
			showingAbout = false;
		} else if (showingHelp) {
			showingHelp = false;
		} else {
			// Outside any panel, the six button centers are compared and the nearest becomes the
			// selection.
			final int playX = playButton.getX() + playButton.getWidth()
					/ 2, playY = playButton.getY() + playButton.getHeight()
					/ 2;

			final int aboutX = aboutButton.getX()
					+ aboutButton.getWidth() / 2, aboutY = aboutButton
					.getY()
					+ aboutButton.getHeight() / 2;

			final int moreGamesX = moreGamesButton.getX()
					+ moreGamesButton.getWidth() / 2, moreGamesY = moreGamesButton
					.getY()
					+ moreGamesButton.getHeight() / 2;

			final int resetX = resetButton.getX()
					+ resetButton.getWidth() / 2, resetY = resetButton
					.getY()
					+ resetButton.getHeight() / 2;

			final int helpX = helpButton.getX() + helpButton.getWidth()
					/ 2, helpY = helpButton.getY() + helpButton.getHeight()
					/ 2;

			final int exitX = exitButton.getX() + exitButton.getWidth()
					/ 2, exitY = exitButton.getY() + exitButton.getHeight()
					/ 2;

			final int playDist = distanceSquared(x, y, playX, playY);
			final int aboutDist = distanceSquared(x, y, aboutX, aboutY);
			final int moreGamesDist = distanceSquared(x, y, moreGamesX,
					moreGamesY);
			final int resetDist = distanceSquared(x, y, resetX, resetY);
			final int helpDist = distanceSquared(x, y, helpX, helpY);
			final int exitDist = distanceSquared(x, y, exitX, exitY);

			// On a tie, the earlier button wins.
			int shortestIndex = 0, shortestDist = playDist;
			if (aboutDist < shortestDist) {
				shortestIndex = 1;
				shortestDist = aboutDist;
			}
			if (moreGamesDist < shortestDist) {
				shortestIndex = 2;
				shortestDist = moreGamesDist;
			}
			if (resetDist < shortestDist) {
				shortestIndex = 3;
				shortestDist = resetDist;
			}
			if (helpDist < shortestDist) {
				shortestIndex = 4;
				shortestDist = helpDist;
			}
			if (exitDist < shortestDist) {
				shortestIndex = 5;
			}
			selectedIndex = shortestIndex;
			refreshMenu();

			// Centers and the shortest squared distance are computed again here for the near-tap
			// tests below.
			final int playX2 = playButton.getX() + playButton.getWidth()
					/ 2, playY2 = playButton.getY() + playButton.getHeight()
					/ 2;

			final int aboutX2 = aboutButton.getX()
					+ aboutButton.getWidth() / 2, aboutY2 = aboutButton
					.getY()
					+ aboutButton.getHeight() / 2;

			final int moreGamesX2 = moreGamesButton.getX()
					+ moreGamesButton.getWidth() / 2, moreGamesY2 = moreGamesButton
					.getY()
					+ moreGamesButton.getHeight() / 2;

			final int resetX2 = resetButton.getX()
					+ resetButton.getWidth() / 2, resetY2 = resetButton
					.getY()
					+ resetButton.getHeight() / 2;

			final int helpX2 = helpButton.getX() + helpButton.getWidth()
					/ 2, helpY2 = helpButton.getY() + helpButton.getHeight()
					/ 2;

			final int exitX2 = exitButton.getX() + exitButton.getWidth()
					/ 2, exitY2 = exitButton.getY()
					+ exitButton.getHeight() / 2;

			final int playDist2 = distanceSquared(x, y, playX2, playY2);
			final int aboutDist2 = distanceSquared(x, y, aboutX2, aboutY2);
			final int moreGamesDist2 = distanceSquared(x, y, moreGamesX2,
					moreGamesY2);
			final int resetDist2 = distanceSquared(x, y, resetX2, resetY2);
			final int helpDist2 = distanceSquared(x, y, helpX2, helpY2);
			final int exitDist2 = distanceSquared(x, y, exitX2, exitY2);

			int shortestDist2 = playDist2;
			if (aboutDist2 < shortestDist2) {
				shortestDist2 = aboutDist2;
			}
			if (moreGamesDist2 < shortestDist2) {
				shortestDist2 = moreGamesDist2;
			}
			if (resetDist2 < shortestDist2) {
				shortestDist2 = resetDist2;
			}
			if (helpDist2 < shortestDist2) {
				shortestDist2 = helpDist2;
			}
			if (exitDist2 < shortestDist2) {
				shortestDist2 = exitDist2;
			}

			// Main buttons act only on a tap inside one of them, and activateSelected then uses
			// the nearest button chosen above. Corner buttons also accept a tap within 500 squared
			// pixels of the nearest center when that center is theirs; for example, a tap 20 px
			// from help's center (400) opens help.
			if (playButton.containsPoint(x, y)) {
				activateSelected();
			} else if (aboutButton.containsPoint(x, y)) {
				activateSelected();
			} else if (moreGamesButton.containsPoint(x, y)) {
				activateSelected();
			} else if (resetButton.containsPoint(x, y)
					|| (selectedIndex == 3 && shortestDist2 < 500)) {
				confirmingReset = true;
				confirmChoice = 1;
				refreshConfirmChoice();
			} else if (helpButton.containsPoint(x, y)
					|| (selectedIndex == 4 && shortestDist2 < 500)) {
				activateSelected();
			} else if (exitButton.containsPoint(x, y)
					|| (selectedIndex == 5 && shortestDist2 < 500)) {
				exitGame();
			}
		}
	}

	/**
	 * Squared distance needs no square root; for example, offsets of 3 and 4 give 25.
	 */
	private static final int distanceSquared(int x1, int y1, int x2, int y2) {
		int dx = x1 - x2;
		int dy = y1 - y2;

		return dx * dx + dy * dy;
	}

	/**
	 * Activates only the button for selectedIndex and deactivates the other five. An index outside
	 * 0 to 5 leaves every button as it was.
	 */
	private void refreshMenu() {
		switch (selectedIndex) {
		case 0:
			playButton.activate();
			aboutButton.deactivate();
			moreGamesButton.deactivate();
			resetButton.deactivate();
			helpButton.deactivate();
			exitButton.deactivate();
			break;
		case 1:
			playButton.deactivate();
			aboutButton.activate();
			moreGamesButton.deactivate();
			resetButton.deactivate();
			helpButton.deactivate();
			exitButton.deactivate();
			break;
		case 2:
			playButton.deactivate();
			aboutButton.deactivate();
			moreGamesButton.activate();
			resetButton.deactivate();
			helpButton.deactivate();
			exitButton.deactivate();
			break;
		case 3:
			playButton.deactivate();
			aboutButton.deactivate();
			moreGamesButton.deactivate();
			resetButton.activate();
			helpButton.deactivate();
			exitButton.deactivate();
			break;
		case 4:
			playButton.deactivate();
			aboutButton.deactivate();
			moreGamesButton.deactivate();
			resetButton.deactivate();
			helpButton.activate();
			exitButton.deactivate();
			break;
		case 5:
			playButton.deactivate();
			aboutButton.deactivate();
			moreGamesButton.deactivate();
			resetButton.deactivate();
			helpButton.deactivate();
			exitButton.activate();
			break;
		}
	}

	/**
	 * Passes true to destroyApp, which ends the MIDlet unconditionally.
	 */
	private void exitGame() {
		midlet.app.destroyApp(true);
	}

	/**
	 * Acts on the first active button in the order play, about, more games, reset, help, exit, so
	 * it depends on refreshMenu having left only one active. Play stops the music and starts a new
	 * GameScreen only when hasSaveData() returns false; otherwise nothing happens.
	 */
	private void activateSelected() {
		if (playButton.isActive()) {
			if(!hasSaveData()) {
				midlet.stopMusic();
				setScreen(new GameScreen(midlet));
			}
		} else if (aboutButton.isActive()) {
			showingAbout = true;
		} else if (moreGamesButton.isActive()) {
			try {
				boolean exit = midlet.app.platformRequest("http://store.ovi.com/publisher/acmestudio/");

				// the platform asks the MIDlet to close before handling the request
				if (exit) {
					exitApplication();
				}
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
		} else if (resetButton.isActive()) {
			confirmingReset = true;
			confirmChoice = 1;
			refreshConfirmChoice();
		} else if (helpButton.isActive()) {
			showingHelp = true;
		} else if (exitButton.isActive()) {
			exitGame();
		}
	}

	/**
	 * Mirrors confirmChoice onto the yes/no highlights. -1 leaves them as they were.
	 */
	private void refreshConfirmChoice() {
		switch (confirmChoice) {
		case 0:
			yesButton.activate();
			noButton.deactivate();
			break;
		case 1:
			yesButton.deactivate();
			noButton.activate();
			break;
		}
	}
}
