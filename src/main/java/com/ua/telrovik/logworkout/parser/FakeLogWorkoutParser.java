/*
 * Supplies a fixed catalogue of workout activity types by handing one constant JSON text to the
 * parseJson method inherited from LogWorkoutParser, and returns the Map<Integer,WorkoutType> it
 * produces. The class keeps no fields of its own, and getLocalActivityTypes is its only entry
 * point. Each call of getLocalActivityTypes calls the private static getSampleActivityTypeJson to
 * get the text, then passes it straight to parseJson. As a result, the map's content depends only
 * on that literal and on how parseJson reads it. There is no setup order to follow beyond building
 * the object: after the constructor runs, getLocalActivityTypes can be called at once and as often
 * as needed.
 */
package com.ua.telrovik.logworkout.parser;

import com.ua.telrovik.logworkout.model.WorkoutType;

import java.util.Map;

/**
 * Subclass of LogWorkoutParser that changes only where the activity-type JSON comes from. Parsing
 * is left entirely to the inherited parseJson, so any change in how JSON fields become WorkoutType
 * objects belongs in the superclass, not here. Editing the literal below is the only way to change
 * what this class returns. Because the map is keyed by Integer, each id can map to at most one
 * WorkoutType, and the literal repeats some ids. Adding entries whose ids already appear elsewhere
 * in the text therefore cannot add extra distinct keys to the result.
 */
public class FakeLogWorkoutParser extends LogWorkoutParser {

    /**
     * Takes no arguments and adds no state. Any setup the object needs comes from the superclass's
     * no-argument constructor, which is what makes getLocalActivityTypes usable straight after
     * construction.
     */
    public FakeLogWorkoutParser() {
        // Makes the call to the superclass's no-argument constructor explicit. Java would insert
        // this call anyway, so removing the line would not change behaviour. It only needs to stay
        // if LogWorkoutParser keeps a no-argument constructor; if that constructor were removed,
        // this line would have to name an argument list the superclass actually accepts.
        super();
    }

    /**
     * Replaces the superclass's way of getting local activity types with a fixed answer. Callers
     * that depend only on the LogWorkoutParser type get the same map shape either way, but here
     * the content is always the literal defined below.
     */
    @Override
    public Map<Integer,WorkoutType> getLocalActivityTypes() {
        // Builds the result on every call by fetching the literal and passing it to parseJson.
        // Nothing is cached in this class, so repeated calls redo the parse each time. The string
        // argument is never null or different between calls, so any variation in the returned map
        // could come only from parseJson itself.
        return parseJson(getSampleActivityTypeJson());
    }

    /**
     * Is private and static, so it reads no instance state, cannot be overridden, and is reachable
     * only from getLocalActivityTypes. Its return value is built by joining string literals alone,
     * so every call yields the same characters. The newline and indentation characters only lay
     * the text out for reading; a JSON parser treats them as whitespace between tokens, so they do
     * not affect the parsed values.
     */
    private static String getSampleActivityTypeJson() {
        // Holds a JSON array of eight top-level groups: Run, Walk, Ride, Swim, Gym, Weights, Yoga
        // and Sports. Each group has a children array of narrower activities using the same keys,
        // so a parser must handle two levels. Every id is written as a quoted string, such as
        // "16", even though the result map uses Integer keys. Some ids repeat: Run and its General
        // child both use 16, Walk and its General child both use 9, and Elliptical uses 211 under
        // both Walk and Gym. The tick_distance key is missing from Gym, Weights, Yoga, Sports and
        // many of their children, so a reader must treat it as optional. Some verb_past values
        // contain the token *name*, while others are complete phrases such as ran.
        return  "[\n" +
                "    {\n" +
                "        \"tick_distance\": 0.1,\n" +
                "        \"for_routes\": true,\n" +
                "        \"name\": \"Run\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"General\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"ran\",\n" +
                "                \"id\": \"16\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Adventure Race\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"raced\",\n" +
                "                \"id\": \"201\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Group\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"ran\",\n" +
                "                \"id\": \"124\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Race/Event\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"ran\",\n" +
                "                \"id\": \"172\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Stroller\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"ran\",\n" +
                "                \"id\": \"829\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Trail\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"ran\",\n" +
                "                \"id\": \"266\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Treadmill\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"run\",\n" +
                "                    \"jog\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"262\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"run\",\n" +
                "            \"jog\"\n" +
                "        ],\n" +
                "        \"has_distance\": true,\n" +
                "        \"verb_past\": \"ran\",\n" +
                "        \"id\": \"16\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tick_distance\": 0.1,\n" +
                "        \"for_routes\": true,\n" +
                "        \"name\": \"Walk\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"General\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"walked\",\n" +
                "                \"id\": \"9\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Dog Walk\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"walked the dog\",\n" +
                "                \"id\": \"204\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Elliptical\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"211\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Hike\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"hiked\",\n" +
                "                \"id\": \"24\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Stroller\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"walked\",\n" +
                "                \"id\": \"825\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Treadmill\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"walk\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"walked\",\n" +
                "                \"id\": \"146\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"walk\"\n" +
                "        ],\n" +
                "        \"has_distance\": true,\n" +
                "        \"verb_past\": \"walked\",\n" +
                "        \"id\": \"9\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tick_distance\": 0.5,\n" +
                "        \"for_routes\": true,\n" +
                "        \"name\": \"Ride\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"tick_distance\": 0.5,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Road Cycle\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"bike\",\n" +
                "                    \"cycling\",\n" +
                "                    \"cycle\",\n" +
                "                    \"bicycle\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"rode\",\n" +
                "                \"id\": \"36\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.5,\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Mountain Bike\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"bike\",\n" +
                "                    \"cycling\",\n" +
                "                    \"cycle\",\n" +
                "                    \"bicycle\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"biked\",\n" +
                "                \"id\": \"41\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.5,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Indoor Bike\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"bike\",\n" +
                "                    \"cycling\",\n" +
                "                    \"cycle\",\n" +
                "                    \"bicycle\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"rode\",\n" +
                "                \"id\": \"19\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"bike\",\n" +
                "            \"cycling\",\n" +
                "            \"cycle\",\n" +
                "            \"bicycle\"\n" +
                "        ],\n" +
                "        \"has_distance\": true,\n" +
                "        \"verb_past\": \"rode\",\n" +
                "        \"id\": \"11\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"tick_distance\": 0.05,\n" +
                "        \"for_routes\": true,\n" +
                "        \"name\": \"Swim\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"tick_distance\": 0.031,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Laps\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"swim\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"swam\",\n" +
                "                \"id\": \"75\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.05,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Meet/Race\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"swim\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"swam\",\n" +
                "                \"id\": \"100\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"has_distance\": true,\n" +
                "        \"verb_past\": \"swam\",\n" +
                "        \"id\": \"20\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"for_routes\": false,\n" +
                "        \"name\": \"Gym\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Aerobics\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"took a *name* class\",\n" +
                "                \"id\": \"34\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Barre\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"882\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Combat\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"186\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Elliptical\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"211\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Jacob's Ladder\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"861\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Spin\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"bike\",\n" +
                "                    \"cycling\",\n" +
                "                    \"cycle\",\n" +
                "                    \"bicycle\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"spun\",\n" +
                "                \"id\": \"120\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"tick_distance\": 0.1,\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Stair Machine\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": true,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"730\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Pilates\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"506\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Workout Video\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"17\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"has_distance\": false,\n" +
                "        \"verb_past\": \"did a *name* workout\",\n" +
                "        \"id\": \"12\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"for_routes\": false,\n" +
                "        \"name\": \"Weights\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Total Body\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"26\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Upper Body\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"69\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Legs\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did a *name* workout\",\n" +
                "                \"id\": \"890\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Bench Press\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"588\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Crunches\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"317\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Curls\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"420\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Kettlebell\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"kettlebelled\",\n" +
                "                \"id\": \"847\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Pull Downs\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"531\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Pull Ups\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"185\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Push Ups\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"168\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Sit Ups\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"170\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Squats\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"341\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"TRX\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"706\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Abs\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"46\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Calves\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"30\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Biceps\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"79\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Chest\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"61\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Forearms\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"62\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Hamstrings\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"67\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Lower Back\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"37\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Middle Back\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"70\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Neck\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"27\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Quads\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"42\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Shoulders\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"48\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Traps\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"40\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Triceps\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"66\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Upper Back\",\n" +
                "                \"has_repsweight\": true,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"worked out\",\n" +
                "                \"id\": \"49\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": true,\n" +
                "        \"keywords\": [\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"has_distance\": false,\n" +
                "        \"verb_past\": \"worked out\",\n" +
                "        \"id\": \"18\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"for_routes\": false,\n" +
                "        \"name\": \"Yoga\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Ashtanga\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"726\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Bikram\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"498\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Hot\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"722\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Power\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"724\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Vinyasa\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"499\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"has_distance\": false,\n" +
                "        \"verb_past\": \"did *name*\",\n" +
                "        \"id\": \"78\",\n" +
                "        \"icon\": \"\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"for_routes\": false,\n" +
                "        \"name\": \"Sports\",\n" +
                "        \"children\": [\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Baseball\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"134\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Basketball\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"259\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Cheerleading\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"cheered\",\n" +
                "                \"id\": \"148\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Fishing\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"fished\",\n" +
                "                \"id\": \"85\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Football\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"265\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Golf\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"154\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Gymnastics\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"254\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Hockey\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"135\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Lacrosse\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"178\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Martial Arts\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"did *name*\",\n" +
                "                \"id\": \"72\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Skateboarding\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"skated\",\n" +
                "                \"id\": \"95\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Soccer\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"176\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Softball\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"93\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Surfing\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"127\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Snow Skiing\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"snow skiied\",\n" +
                "                \"id\": \"74\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": true,\n" +
                "                \"name\": \"Snowboarding\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"snow boarded\",\n" +
                "                \"id\": \"107\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Tennis\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"616\",\n" +
                "                \"icon\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"for_routes\": false,\n" +
                "                \"name\": \"Volleyball\",\n" +
                "                \"has_repsweight\": false,\n" +
                "                \"keywords\": [\n" +
                "                    \"\"\n" +
                "                ],\n" +
                "                \"has_distance\": false,\n" +
                "                \"verb_past\": \"played *name*\",\n" +
                "                \"id\": \"256\",\n" +
                "                \"icon\": \"\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"has_repsweight\": false,\n" +
                "        \"keywords\": [\n" +
                "            \"\"\n" +
                "        ],\n" +
                "        \"has_distance\": false,\n" +
                "        \"verb_past\": \"played *name*\",\n" +
                "        \"id\": \"21\",\n" +
                "        \"icon\": \"\"\n" +
                "    }\n" +
                "]";
    }
}
