/*
 * Builds one entity group per kind of enemy, pickup and checkpoint, each over a sprite pool (and,
 * for enemies, a pool of dead sprites) with its listeners, and shares the enemy groups' per-slot
 * active flags with them. Each update moves every group at a rate scaled from speed, pulls visible
 * shells towards the player by magnet level, fires the checkpoint once, and then spawns entities
 * from a timeline as accumulated time passes. The intro timeline runs first; after it, the main
 * timeline repeats. reset puts all of this back to its starting state.
 */
package unnamed;

import com.drabenor.Race;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public final class EnemySpawner {

	public final EntityGroup blueEnemies;
	public final EntityGroup redEnemies;
	public final EntityGroup grayEnemies;
	public final EntityGroup grayBoss;
	public final EntityGroup shells;
	public final EntityGroup starfish;
	public final EntityGroup kabulPowerUps;
	public final EntityGroup ciliPowerUps;
	public final EntityGroup randomItems;
	public final EntityGroup salmon;
	public final EntityGroup checkpoint;

	/**
	 * Index of the next timeline row to spawn; each row holds a delay in [0], a y position in [1]
	 * and an entity kind in [2].
	 */
	public int nextIndex;

	/**
	 * Time units gathered since the last spawn; each spawn subtracts its row's delay, and the
	 * remainder shifts the spawn x.
	 */
	public int elapsed;

	public int speed = 1;

	private int[][] spawnSchedule;

	/**
	 * Sized from each group's pool, so every slot index that spawn returns indexes these arrays; a
	 * fresh spawn clears its slot's flag.
	 */
	public final boolean[] blueActive;
	public final boolean[] redActive;
	public final boolean[] grayActive;
	public final boolean[] bossActive;

	private int spawnedIndex;
	private final GameScreen game;
	private final SpriteGroup playerArea;
	/**
	 * Keeps the checkpoint effects to one firing per checkpoint; a new checkpoint spawn (kind 5)
	 * clears it.
	 */
	private boolean checkpointReached;

	public EnemySpawner(GameScreen game, GameScene scene, Clouds clouds) throws IOException {
		this.spawnSchedule = IntroSchedule.timeline;

		this.playerArea = scene.player;
		this.game = game;

		blueEnemies = new EntityGroup(
				new SpritePool("/game/enemy-blue.png", 4),
				new SpritePool("/game/enemy-blue-dead.png", 4),
				10000, 130, playerArea);

		redEnemies = new EntityGroup(
				new SpritePool("/game/enemy-red.png", 3),
				new SpritePool("/game/enemy-red-dead.png", 3),
				10000, 150, playerArea);

		grayEnemies = new EntityGroup(
				new SpritePool("/game/enemy-gray.png", 57, 35, 83L, 12),
				new SpritePool("/game/enemy-gray-dead.png", 12),
				6000, 100, playerArea);

		grayBoss = new EntityGroup(
				new SpritePool("/game/enemy-gray-boss.png", 72, 34, 200L, 5),
				new SpritePool("/game/enemy-gray-boss-dead.png", 5),
				15000, 80, playerArea);

		shells = new EntityGroup(
				new SpritePool("/game/shell.png", 50),
				1000, 50, playerArea);

		kabulPowerUps = new EntityGroup(
				new SpritePool("/game/pu-kabul.png", 40, 38, 250L, 1),
				10000, 70, playerArea);

		ciliPowerUps = new EntityGroup(
				new SpritePool("/game/pu-cili.png", 40, 38, 250L, 1),
				12000, 50, playerArea);

		starfish = new EntityGroup(
				new SpritePool("/game/starfish.png", 40, 38, 250L, 1),
				23000, 40, playerArea);

		randomItems = new EntityGroup(
				new SpritePool("/game/random.png", 2),
				20000, 60, playerArea);

		salmon = new EntityGroup(
				new SpritePool("/game/salmon-fish.png", 35, 52, 150L, 2),
				10000, 60, playerArea);

		checkpoint = new EntityGroup(
				new SpritePool("/game/checkpoint.png", 1),
				60000, 120, playerArea);

		blueEnemies.addListener(new BlueEnemyListener(game, scene, blueEnemies.deadPool, this));
		redEnemies.addListener(new RedEnemyListener(game, scene, redEnemies.deadPool, this));
		grayEnemies.addListener(new GrayEnemyListener(game, scene, grayEnemies.deadPool, this));
		grayBoss.addListener(new BossListener(game, scene, grayBoss.deadPool, this));
		shells.addListener(new ShellListener(game));
		kabulPowerUps.addListener(new HealthPickupListener(game, scene));
		ciliPowerUps.addListener(new ItemPickupListener(game, scene));
		starfish.addListener(new StarfishListener(game, scene, clouds, this));
		randomItems.addListener(new RandomItemListener(game));
		salmon.addListener(new SalmonListener(game));

		blueActive = new boolean[blueEnemies.pool.size];
		redActive = new boolean[redEnemies.pool.size];
		grayActive = new boolean[grayEnemies.pool.size];
		bossActive = new boolean[grayBoss.pool.size];

		blueEnemies.setActiveFlags(blueActive);
		redEnemies.setActiveFlags(redActive);
		grayEnemies.setActiveFlags(grayActive);
		grayBoss.setActiveFlags(bossActive);

		// Red enemies and the boss each get a second listener, added after the active flags are
		// set.
		redEnemies.addListener(new ProgressListener(this, game));
		grayBoss.addListener(new ScoreListener(this, game));

		blueEnemies.init();
		redEnemies.init();
		grayEnemies.init();
		grayBoss.init();
		shells.init();
		kabulPowerUps.init();
		ciliPowerUps.init();
		salmon.init();
		checkpoint.init();
		starfish.init();
		randomItems.init();
	}

	/**
	 * Advances enemy movement (scaled by speed), pulls nearby shells towards the
	 * player, cycles through the spawn schedule, and handles checkpoint triggering.
	 */
	public final void update(long deltaTime) {
		// Grows by a fixed speed * 2 per call whatever deltaTime is, so the spawn pace follows the
		// call rate and speed.
		elapsed += speed * 2;

		// At speed 1 this gives gray, shells and pickups 4, blue 8, and red and the boss 16.
		int scaledSpeed = speed * 4;

		grayEnemies.update(deltaTime, scaledSpeed);
		grayBoss.update(deltaTime, scaledSpeed * 4);
		blueEnemies.update(deltaTime, scaledSpeed * 2);
		redEnemies.update(deltaTime, scaledSpeed * 4);
		shells.update(deltaTime, scaledSpeed);
		randomItems.update(deltaTime, scaledSpeed);
		starfish.update(deltaTime, scaledSpeed);
		kabulPowerUps.update(deltaTime, scaledSpeed);
		ciliPowerUps.update(deltaTime, scaledSpeed);
		salmon.update(deltaTime, scaledSpeed);
		checkpoint.update(deltaTime, scaledSpeed);

		// While groups are frozen, neither the shell magnet nor the checkpoint trigger runs.
		if (!EntityGroup.frozen) {
			int playerCenterX = playerArea.getX() + playerArea.getWidth() / 2;
			int playerCenterY = playerArea.getY() + playerArea.getHeight() / 2;

			BaseSprite[] shellArray = shells.pool.sprites;
			for (int i = 0; i < shellArray.length; i++) {
				if (!shellArray[i].isVisible())
					continue;

				Sprite shell = shellArray[i];

				int shellCenterX = shell.getX() + shell.getWidth() / 2;
				int shellCenterY = shell.getY() + shell.getHeight() / 2;
				int deltaX = playerCenterX - shellCenterX;
				int deltaY = playerCenterY - shellCenterY;
				// Squared distance between centres, compared against a squared radius to avoid a
				// square root. For example, at level 1 with dx 40 and dy 30 it is 2500, under
				// 3000, so the shell moves 10 and 7 (integer division).
				int distSq = deltaX * deltaX + deltaY * deltaY;

				// Higher levels reach further but take smaller steps, and y steps are smaller than
				// x steps; any other level pulls nothing.
				switch (Race.raceProfile.magnetLevel) {
				case 1:
					if (distSq < 3000)
						shell.setPosition(shell.getX() + deltaX / 4, shell.getY() + deltaY / 4);
					break;

				case 2:
					if (distSq < 6000)
						shell.setPosition(shell.getX() + deltaX / 6, shell.getY() + deltaY / 8);
					break;

				case 3:
					if (distSq < 12000)
						shell.setPosition(shell.getX() + deltaX / 8, shell.getY() + deltaY / 12);
					break;
				}
			}

			Sprite cp = checkpoint.pool.sprites[0];
			// Fires when the checkpoint's left edge reaches the player's centre x.
			if (cp.isVisible() && !checkpointReached && cp.getX() <= playerCenterX) {
				checkpointReached = true;
				game.effects.showCheckpointAt(playerCenterX, playerCenterY);
				game.scoreBoard.addScore(10);
				game.midlet.playSound("checkpoint");
				game.onCheckpoint();
			}
		}

		// May spawn several rows in one call when elapsed covers more than one delay. For example,
		// with elapsed 54 and a delay of 50, elapsed becomes 4 and the entity appears at x 324,
		// just past 320.
		while (nextIndex < spawnSchedule.length && spawnSchedule[nextIndex][0] < elapsed) {
			elapsed -= spawnSchedule[nextIndex][0];

			switch (spawnSchedule[nextIndex][2]) {
			case 0:
				shells.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				break;

			case 1:
				starfish.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				break;

			case 2:
				spawnedIndex = blueEnemies.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				blueActive[spawnedIndex] = false;
				break;

			case 3:
				// Red enemies start a further 300 to the right, and the warning is placed at the
				// row's y plus half a red sprite's height.
				spawnedIndex = redEnemies.spawn(320 + elapsed + 300, spawnSchedule[nextIndex][1]);
				game.effects.showRedWarning(spawnSchedule[nextIndex][1] + (redEnemies.spriteHeight() >> 1));
				redActive[spawnedIndex] = false;
				break;

			case 4:
				spawnedIndex = grayEnemies.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				grayActive[spawnedIndex] = false;
				break;

			case 5:
				checkpoint.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				EntityGroup.checkpointIcon.setFrame(1);
				checkpointReached = false;
				break;

			case 6:
				kabulPowerUps.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				break;

			case 7:
				ciliPowerUps.spawn(320 + elapsed, spawnSchedule[nextIndex][1]);
				break;

			case 8:
				spawnedIndex = grayBoss.spawn(320 + elapsed + 300, spawnSchedule[nextIndex][1]);
				// The boss warning uses the red sprite's half height plus 10 as its y offset.
				game.effects.showBossWarning(spawnSchedule[nextIndex][1] + (redEnemies.spriteHeight() >> 1) + 10);
				bossActive[spawnedIndex] = false;
				break;

			case 9:
				randomItems.spawn(320 + elapsed + 300, spawnSchedule[nextIndex][1]);
				break;

			case 10:
				// Salmon are placed 27 above the row's y value.
				salmon.spawn(320 + elapsed, spawnSchedule[nextIndex][1] - 27);
				break;
			}

			nextIndex++;
			// After the last row, play switches to the main timeline; when that ends it is
			// assigned again, so it repeats without end. Taking 200 off elapsed delays its first
			// row by that much and can leave elapsed below zero.
			if (nextIndex == spawnSchedule.length) {
				spawnSchedule = SpawnSchedule.timeline;
				nextIndex = 0;
				elapsed -= 200;
			}
		}
	}

	/**
	 * Resets the spawner state for a new run: restarts the initial spawn schedule,
	 * clears all active flags, and resets all entity groups.
	 */
	public final void reset() {
		// Restart from the initial spawn schedule
		spawnSchedule = IntroSchedule.timeline;
		// Speed is reset along with the timeline, so rates and spawn pace begin at their base
		// values again.
		nextIndex = 0;
		speed = 1;
		elapsed = 0;

		// Reset all active enemy tracking flags
		for (int i = 0; i < blueActive.length; i++)
			blueActive[i] = false;
		for (int i = 0; i < redActive.length; i++)
			redActive[i] = false;
		for (int i = 0; i < grayActive.length; i++)
			grayActive[i] = false;
		for (int i = 0; i < bossActive.length; i++)
			bossActive[i] = false;

		// Reset all entity groups
		blueEnemies.reset();
		redEnemies.reset();
		grayEnemies.reset();
		grayBoss.reset();
		shells.reset();
		starfish.reset();
		kabulPowerUps.reset();
		ciliPowerUps.reset();
		randomItems.reset();
		salmon.reset();
		checkpoint.reset();
	}
}
