package unnamed;

// Opening of a run, rows as in SpawnSchedule: {distanceDelta, posY, enemyTypeIndex}
public final class IntroSchedule {

	/**
	 * A gentle start that shows each kind once and ends on the run's checkpoint; SpawnSchedule
	 * follows and repeats.
	 */
	public static final int[][] timeline = {
			{60, 110, 0}, {20, 110, 0}, {20, 110, 0}, {20, 110, 0},
			{100, 140, 2},
			{80, 90, 6},
			{80, 60, 0}, {0, 90, 0}, {20, 60, 0}, {0, 90, 0},
			{100, 140, 3},
			{100, 80, 10},
			{100, 60, 1},
			{120, 120, 4},
			{100, 60, 9},
			{100, 80, 7},
			{100, 90, 8},
			{150, 30, 5}
	};

}
