/*
 * Picks the string resource for a reward message shown after a workout, from its category, its
 * distance and a random roll. getWorkoutRewardStringResId looks up the workout type and sets a
 * lower and an upper distance threshold for its category. It then builds a candidate list for the
 * distance band and passes it with Math.random() to rollForWorkoutReward. That method gives each
 * candidate a share of [0, 1) in proportion to its weight and returns the candidate whose share
 * holds the roll. NONE, with string id -1, means no message is shown.
 */
package com.ua.telrovik.util;

import com.ua.telrovik.R;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.model.WorkoutType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkoutRewardUtil {

    /**
     * Distances are in meters. For category 16, under 500 gives NONE, 500 up to below 1500 rolls
     * the mid-range list, and 1500 or more rolls only ALL_2 and ALL_5.
     */
    private static final int RUN_WORKOUT_BEASTLY_ANIMATION_THRESHOLD = 1500;

    private static final int BIKE_WORKOUT_BEASTLY_ANIMATION_THRESHOLD = 2000;

    private static final int DEFAULT_WORKOUT_BEASTLY_ANIMATION_THRESHOLD = 800;

    private static final int RUN_WORKOUT_NO_ANIMATION_THRESHOLD = 500;

    private static final int BIKE_WORKOUT_NO_ANIMATION_THRESHOLD = 500;

    private static final int DEFAULT_WORKOUT_NO_ANIMATION_THRESHOLD = 250;

    /**
     * Weights are relative: when RUN at 3 and ALL_1 at 1 are both in a list, RUN is three times as
     * likely.
     */
    public enum WorkoutRewardType {
        /**
         * The -1 of NONE is what the early returns give, and also what a roll that matches no
         * candidate gives.
         */
        NONE(0, -1),
        RUN(3, R.string.workout_visual_reward_text_run),
        YOGA(3, R.string.workout_visual_reward_text_yoga),
        RIDE(3, R.string.workout_visual_reward_text_ride),
        GYM(3, R.string.workout_visual_reward_text_gym),
        BASKETBALL_PRACTICE(3, R.string.workout_visual_reward_text_basketball_practice),
        GOLF_PRACTICE(3, R.string.workout_visual_reward_text_golf_practice),
        ALL_1(1, R.string.workout_visual_reward_text_any_workout_1),
        ALL_2(1, R.string.workout_visual_reward_text_any_workout_2),
        ALL_3(1, R.string.workout_visual_reward_text_any_workout_3),
        ALL_4(1, R.string.workout_visual_reward_text_any_workout_4),
        ALL_5(1, R.string.workout_visual_reward_text_any_workout_5);

        // weight used when calculating chances
        double mWeight;
        int mStringRedId;

        private WorkoutRewardType(double weight, int stringResId) {
            mWeight = weight;
            mStringRedId = stringResId;
        }

        public double getWeight() {
            return mWeight;
        }

        public int getStringRedId() {
            return mStringRedId;
        }
    }

    public static int getWorkoutRewardStringResId(int record5WorkoutTypeId,
            Map<Integer, WorkoutType> allWorkoutTypes,
            double distanceInMeters) {

        // determine lower and upper bound
        int lowerDistanceThreshold;
        int beastlyDistanceThreshold;

        List<WorkoutRewardType> rewardList = new ArrayList<WorkoutRewardType>();

        // take workout type into account
        WorkoutType workoutType = WorkoutUtils.findWorkoutType(record5WorkoutTypeId, allWorkoutTypes.values());
        // A type id that is not found falls back to the default thresholds and gets no category
        // reward.
        if (workoutType != null) {
            switch (workoutType.category) {
                case 16:
                    // run
                    lowerDistanceThreshold = RUN_WORKOUT_NO_ANIMATION_THRESHOLD;
                    beastlyDistanceThreshold = RUN_WORKOUT_BEASTLY_ANIMATION_THRESHOLD;
                    break;
                case 11:
                    // bike
                    lowerDistanceThreshold = BIKE_WORKOUT_NO_ANIMATION_THRESHOLD;
                    beastlyDistanceThreshold = BIKE_WORKOUT_BEASTLY_ANIMATION_THRESHOLD;
                    break;
                // Category 9 returns before the distance is even checked.
                case 9:
                    // do not play
                    return WorkoutRewardType.NONE.getStringRedId();
                default:
                    lowerDistanceThreshold = DEFAULT_WORKOUT_NO_ANIMATION_THRESHOLD;
                    beastlyDistanceThreshold = DEFAULT_WORKOUT_BEASTLY_ANIMATION_THRESHOLD;
            }
        } else {
            lowerDistanceThreshold = DEFAULT_WORKOUT_NO_ANIMATION_THRESHOLD;
            beastlyDistanceThreshold = DEFAULT_WORKOUT_BEASTLY_ANIMATION_THRESHOLD;
        }

        // below the lower threshold nothing plays
        // at or above the beastly threshold only the two most awesome rewards are rolled
        // in between, type specific and general rewards are rolled
        if (distanceInMeters < lowerDistanceThreshold) {
            // do not play
            return WorkoutRewardType.NONE.getStringRedId();
        } else {
            // Example with the default thresholds: 1000 m is at least 800, so only ALL_2 and ALL_5
            // are candidates, each with a 50% chance.
            if (distanceInMeters >= beastlyDistanceThreshold) {
                rewardList.add(WorkoutRewardType.ALL_2);
                rewardList.add(WorkoutRewardType.ALL_5);
            } else {

                // The category reward and the type id reward are added independently, so one
                // workout can get both, one or neither.
                if (workoutType != null) {
                    switch (workoutType.category) {
                        case 16:
                            rewardList.add(WorkoutRewardType.RUN);
                            break;
                        case 11:
                            rewardList.add(WorkoutRewardType.RIDE);
                            break;
                        case 12:
                            rewardList.add(WorkoutRewardType.GYM);
                            break;
                        case 78:
                            rewardList.add(WorkoutRewardType.YOGA);
                            break;
                    }
                }

                switch (record5WorkoutTypeId) {
                    case 2594:
                        // Basketball practice
                        rewardList.add(WorkoutRewardType.BASKETBALL_PRACTICE);
                        break;
                    case 4592:
                        // Golf Practice
                        rewardList.add(WorkoutRewardType.GOLF_PRACTICE);
                        break;
                }

                // add 3 similarly weighted any workout options
                rewardList.add(WorkoutRewardType.ALL_1);
                rewardList.add(WorkoutRewardType.ALL_3);
                rewardList.add(WorkoutRewardType.ALL_4);

            }
        }

        // roll
        WorkoutRewardType reward = rollForWorkoutReward(rewardList, Math.random());
        return reward.getStringRedId();
    }

    /**
     * An empty list, or a roll outside [0, 1), matches no candidate and returns NONE.
     */
    public static WorkoutRewardType rollForWorkoutReward(List<WorkoutRewardType> possibleWorkoutRewardTypes,
            double roll) {
        WorkoutRewardType randomReward = WorkoutRewardType.NONE;

        // to tally up the total weight
        double totalWeight = 0.0;
        // Running sum of the weights before the current candidate. Because it is an int, +=
        // narrows each weight, which is exact for the whole-number weights used here.
        int weight = 0;

        // tally up the total weight of all chances of success
        for (WorkoutRewardType reward : possibleWorkoutRewardTypes) {
            totalWeight += reward.getWeight();
        }

        for (WorkoutRewardType reward : possibleWorkoutRewardTypes) {
            // Example for a mid-distance category 16 workout: RUN at 3 plus ALL_1, ALL_3 and ALL_4
            // at 1 each total 6. RUN covers [0, 0.5) and the others about [0.5, 0.667), [0.667,
            // 0.833) and [0.833, 1), so a roll of 0.7 picks ALL_3.
            double testUpperBound = (weight + reward.getWeight()) / totalWeight;
            double testLowerBound = weight / totalWeight;

            // if roll is greater than or equal to the lower bound and less then the upper bound
            // then this reward was chosen
            if (testLowerBound <= roll && roll < testUpperBound) {
                randomReward = reward;
                break;
            } else {
                weight += reward.getWeight();
            }
        }

        return randomReward;
    }

}
