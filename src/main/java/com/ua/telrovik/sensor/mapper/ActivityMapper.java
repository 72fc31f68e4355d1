/*
 * Translates between string activity keys and pairs of an activity name and an integer exercise
 * type code. The constructor fills a HashMap once through populate. getActivityCode and
 * getActivityName read that map and fall back to 0 and "other" for unknown keys. getKeyFromCode
 * goes the other way through a fixed switch rather than the map. The two directions are kept by
 * hand: many codes are shared by several keys, and the switch picks a single key for each. Editing
 * one side does not change the other.
 */
package com.ua.telrovik.sensor.mapper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * There is one shared instance per graph, so the table is built only once.
 */
@Singleton
public class ActivityMapper {

    // Maps activity keys to an activity name and an exercise type code

    private final Map<String, ActivityMapping> activitiesByKey;

    //region Constructors
    @Inject
    public ActivityMapper() {
        // 175 is a capacity hint. HashMap rounds it up to 256 slots and resizes only past 192
        // entries at the default 0.75 load factor, which is more than the 163 put calls in
        // populate.
        activitiesByKey = new HashMap<>(175);

        // populate is called from the constructor so the map is complete before any lookup, and
        // nothing writes to the map afterwards.
        populate();
    }
    //endregion

    private void populate() {
        // Each put links one key to a name and a code; if a key were put twice, the later value
        // would replace the earlier one. Keys "19" and "11" have different names but share 13004,
        // so both read back that code.
        activitiesByKey.put("19", new ActivityMapping("biking.stationary", 13004));
        activitiesByKey.put("11", new ActivityMapping("biking", 13004));//biking
        activitiesByKey.put("28", new ActivityMapping("circuit_training", 10007));//circuit_training
        activitiesByKey.put("31", new ActivityMapping("pilates", 9001));
        // Three keys resolve to pilates with 9001. Several keys per activity is common throughout
        // the table.
        activitiesByKey.put("165", new ActivityMapping("pilates", 9001));
        activitiesByKey.put("210", new ActivityMapping("pilates", 9001));
        // The name "other" appears with many different codes, so the name alone does not identify
        // an entry; for example, 170 gives 10006 and 168 gives 10004.
        activitiesByKey.put("170", new ActivityMapping("other", 10006));
        activitiesByKey.put("168", new ActivityMapping("other", 10004));
        activitiesByKey.put("185", new ActivityMapping("other", 10005));
        activitiesByKey.put("748", new ActivityMapping("other", 10003));
        activitiesByKey.put("149", new ActivityMapping("other", 10001));
        // Seven keys map to aerobics with 12001, but getKeyFromCode(12001) returns only "34" of
        // them.
        activitiesByKey.put("34", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("12", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("23", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("17", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("281", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("506", new ActivityMapping("aerobics", 12001));//aerobics
        activitiesByKey.put("792", new ActivityMapping("aerobics", 12001));//aerobics
        // Yoga has keys 78 and 164, and getKeyFromCode(9002) returns "78". Pilates' code 9001 has
        // no case in the switch, so it falls to the default "3".
        activitiesByKey.put("78", new ActivityMapping("yoga", 9002));//yoga
        activitiesByKey.put("164", new ActivityMapping("yoga", 9002));//yoga
        activitiesByKey.put("234", new ActivityMapping("rock_climbing", 13002));//rock_climbing
        activitiesByKey.put("220", new ActivityMapping("rock_climbing", 13002));//rock_climbing
        activitiesByKey.put("221", new ActivityMapping("rock_climbing", 13002));//rock_climbing
        activitiesByKey.put("14", new ActivityMapping("weightlifting", 15002));//weightlifting
        activitiesByKey.put("18", new ActivityMapping("weightlifting", 15002));//weightlifting
        // One name can carry different codes: dancing appears with 8002, 8001 and 8003 under three
        // keys.
        activitiesByKey.put("55", new ActivityMapping("dancing", 8002));
        activitiesByKey.put("82", new ActivityMapping("dancing", 8001));
        activitiesByKey.put("125", new ActivityMapping("dancing", 8003));
        activitiesByKey.put("25", new ActivityMapping("running.treadmill", 1002));
        activitiesByKey.put("142", new ActivityMapping("badminton", 6003));//badminton
        activitiesByKey.put("259", new ActivityMapping("basketball", 4003));//basketball
        activitiesByKey.put("565", new ActivityMapping("boxing", 7002));
        activitiesByKey.put("564", new ActivityMapping("boxing", 7002));
        // A code of 0 is stored for activities without an exercise type code. getActivityCode then
        // returns 0, the same value it gives for an unknown key, so a caller cannot tell the two
        // apart by code.
        activitiesByKey.put("104", new ActivityMapping("curling", 0));//curling
        activitiesByKey.put("155", new ActivityMapping("fencing", 0));//fencing
        activitiesByKey.put("254", new ActivityMapping("gymnastics", 0));//gymnastics
        activitiesByKey.put("758", new ActivityMapping("handball", 4005));//handball
        activitiesByKey.put("135", new ActivityMapping("hockey", 4001));//hockey
        activitiesByKey.put("161", new ActivityMapping("hockey", 4001));//hockey
        activitiesByKey.put("77", new ActivityMapping("housework", 0));//housework
        activitiesByKey.put("263", new ActivityMapping("jump_rope", 10002));//jump_rope
        activitiesByKey.put("72", new ActivityMapping("martial_arts", 7003));//martial_arts
        activitiesByKey.put("228", new ActivityMapping("racquetball", 6005));//racquetball
        activitiesByKey.put("216", new ActivityMapping("football.soccer", 4006));
        activitiesByKey.put("176", new ActivityMapping("football.soccer", 4006));
        activitiesByKey.put("163", new ActivityMapping("squash", 6001));//squash
        activitiesByKey.put("256", new ActivityMapping("volleyball", 5001));//volleyball
        // Swimming has the single key "20" with 14001, and getKeyFromCode(14001) returns "20", so
        // it converts both ways.
        activitiesByKey.put("20", new ActivityMapping("swimming", 14001));
        // Hockey also appears under keys 135 and 161 with 4001; this key gives the same name with
        // 16006.
        activitiesByKey.put("141", new ActivityMapping("hockey", 16006));
        activitiesByKey.put("63", new ActivityMapping("skiing", 16001));
        activitiesByKey.put("86", new ActivityMapping("skiing", 16002));
        activitiesByKey.put("74", new ActivityMapping("skiing", 16002));
        activitiesByKey.put("109", new ActivityMapping("hiking", 13001));//hiking
        activitiesByKey.put("177", new ActivityMapping("hiking", 13001));//hiking
        activitiesByKey.put("32", new ActivityMapping("hiking", 13001));//hiking
        activitiesByKey.put("114", new ActivityMapping("hiking", 13001));//hiking
        // This has the same name as the four hiking keys above but uses 13005, which
        // getKeyFromCode maps back to "202".
        activitiesByKey.put("202", new ActivityMapping("hiking", 13005));
        // Key 25 stores running.treadmill with the same code 1002, and getKeyFromCode(1002)
        // returns "16".
        activitiesByKey.put("16", new ActivityMapping("running", 1002));
        activitiesByKey.put("201", new ActivityMapping("running", 1002));
        activitiesByKey.put("134", new ActivityMapping("baseball", 2001));//baseball
        // Baseball appears with 2001 under key 134 and with 2002 under keys 93 and 294;
        // getKeyFromCode(2002) returns "93".
        activitiesByKey.put("93", new ActivityMapping("baseball", 2002));
        activitiesByKey.put("294", new ActivityMapping("baseball", 2002));
        activitiesByKey.put("57", new ActivityMapping("kayaking", 14003));
        activitiesByKey.put("88", new ActivityMapping("kayaking", 14007));//kayaking
        activitiesByKey.put("257", new ActivityMapping("kayaking", 14007));//kayaking
        activitiesByKey.put("271", new ActivityMapping("cricket", 2003));//cricket
        activitiesByKey.put("835", new ActivityMapping("cricket", 2003));//cricket
        activitiesByKey.put("265", new ActivityMapping("football.american", 4004));
        // Australian and American football share 4004, and getKeyFromCode(4004) returns "265",
        // whose name is football.american.
        activitiesByKey.put("643", new ActivityMapping("football.australian", 4004));
        activitiesByKey.put("153", new ActivityMapping("frisbee_disc", 11008));//frisbee_disc
        // Gardening has four keys, all with code 0, and no case in getKeyFromCode returns any of
        // them.
        activitiesByKey.put("200", new ActivityMapping("gardening", 0));//gardening
        activitiesByKey.put("206", new ActivityMapping("gardening", 0));//gardening
        activitiesByKey.put("521", new ActivityMapping("gardening", 0));//gardening
        activitiesByKey.put("522", new ActivityMapping("gardening", 0));//gardening
        activitiesByKey.put("122", new ActivityMapping("team_sports", 0));
        activitiesByKey.put("154", new ActivityMapping("golf", 3001));//golf
        activitiesByKey.put("137", new ActivityMapping("horseback_riding", 11005));//horseback_riding
        activitiesByKey.put("160", new ActivityMapping("skating.inline", 11001));
        activitiesByKey.put("169", new ActivityMapping("skating.inline", 11001));
        activitiesByKey.put("101", new ActivityMapping("skating.inline", 11001));
        activitiesByKey.put("273", new ActivityMapping("skating.inline", 11001));
        activitiesByKey.put("205", new ActivityMapping("kitesurfing", 14008));//kitesurfing
        activitiesByKey.put("261", new ActivityMapping("rowing", 0));//rowing
        activitiesByKey.put("128", new ActivityMapping("rowing", 0));//rowing
        activitiesByKey.put("235", new ActivityMapping("rugby", 4002));//rugby
        activitiesByKey.put("292", new ActivityMapping("sailing", 14004));//sailing
        activitiesByKey.put("293", new ActivityMapping("sailing", 14004));//sailing
        activitiesByKey.put("213", new ActivityMapping("scuba_diving", 14005));//scuba_diving
        activitiesByKey.put("95", new ActivityMapping("skateboarding", 0));//skateboarding
        activitiesByKey.put("239", new ActivityMapping("surfing", 0));
        activitiesByKey.put("127", new ActivityMapping("surfing", 0));
        activitiesByKey.put("73", new ActivityMapping("tennis", 6002));//tennis
        // Beach volleyball keeps its own code 5002, separate from volleyball's 5001, and each code
        // maps back to its own key.
        activitiesByKey.put("336", new ActivityMapping("volleyball.beach", 5002));
        activitiesByKey.put("84", new ActivityMapping("wakeboarding", 0));//wakeboarding
        activitiesByKey.put("94", new ActivityMapping("windsurfing", 14011));//windsurfing
        // Diving shares 14006 with key 80 below, which is named other. getKeyFromCode(14006)
        // returns "80", so turning that code back into a name gives "other".
        activitiesByKey.put("284", new ActivityMapping("diving", 14006));
        activitiesByKey.put("9", new ActivityMapping("walking", 1001));//walking
        activitiesByKey.put("107", new ActivityMapping("snowboarding", 16007));//snowboarding
        activitiesByKey.put("189", new ActivityMapping("snowmobile", 0));//snowmobile
        activitiesByKey.put("119", new ActivityMapping("snowshoeing", 16009));//snowshoeing
        activitiesByKey.put("674", new ActivityMapping("p90x", 0));
        activitiesByKey.put("823", new ActivityMapping("paragliding", 0));
        activitiesByKey.put("772", new ActivityMapping("in_vehicle", 0));
        // Both on_foot keys reuse walking's 1001, and getKeyFromCode(1001) returns "9", which is
        // walking.
        activitiesByKey.put("848", new ActivityMapping("on_foot", 1001));
        activitiesByKey.put("849", new ActivityMapping("on_foot", 1001));
        activitiesByKey.put("863", new ActivityMapping("standup_paddleboarding", 0));//standup_paddleboarding

        // These entries are all named other but each has its own code, so the code still tells
        // them apart when the name does not.
        activitiesByKey.put("116", new ActivityMapping("other", 3003));
        activitiesByKey.put("277", new ActivityMapping("other", 14013));
        activitiesByKey.put("138", new ActivityMapping("other", 14009));
        activitiesByKey.put("80", new ActivityMapping("other", 14006));
        activitiesByKey.put("819", new ActivityMapping("other", 6004));
        activitiesByKey.put("194", new ActivityMapping("other", 15001));
        activitiesByKey.put("468", new ActivityMapping("other", 7001));
        // Nineteen keys share other with 11007. Reverse lookup of 11007 always yields "36", the
        // first of them.
        activitiesByKey.put("36", new ActivityMapping("other", 11007));
        activitiesByKey.put("44", new ActivityMapping("other", 11007));
        activitiesByKey.put("53", new ActivityMapping("other", 11007));
        activitiesByKey.put("64", new ActivityMapping("other", 11007));
        activitiesByKey.put("523", new ActivityMapping("other", 11007));
        activitiesByKey.put("629", new ActivityMapping("other", 11007));
        activitiesByKey.put("630", new ActivityMapping("other", 11007));
        activitiesByKey.put("631", new ActivityMapping("other", 11007));
        activitiesByKey.put("632", new ActivityMapping("other", 11007));
        activitiesByKey.put("633", new ActivityMapping("other", 11007));
        activitiesByKey.put("634", new ActivityMapping("other", 11007));
        activitiesByKey.put("635", new ActivityMapping("other", 11007));
        activitiesByKey.put("636", new ActivityMapping("other", 11007));
        activitiesByKey.put("637", new ActivityMapping("other", 11007));
        activitiesByKey.put("638", new ActivityMapping("other", 11007));
        activitiesByKey.put("639", new ActivityMapping("other", 11007));
        activitiesByKey.put("640", new ActivityMapping("other", 11007));
        activitiesByKey.put("641", new ActivityMapping("other", 11007));
        activitiesByKey.put("653", new ActivityMapping("other", 11007));


        // These keys are stored as other with code 0, so they resolve the same way an unknown key
        // would through the fallbacks in getActivityCode and getActivityName.
        activitiesByKey.put("267", new ActivityMapping("other", 0));
        activitiesByKey.put("10", new ActivityMapping("other", 0));
        activitiesByKey.put("467", new ActivityMapping("other", 0));
        activitiesByKey.put("222", new ActivityMapping("other", 0));
        activitiesByKey.put("144", new ActivityMapping("other", 0));
        activitiesByKey.put("251", new ActivityMapping("other", 0));
        activitiesByKey.put("76", new ActivityMapping("other", 0));
        activitiesByKey.put("258", new ActivityMapping("other", 0));
        activitiesByKey.put("236", new ActivityMapping("other", 0));
        activitiesByKey.put("507", new ActivityMapping("other", 0));
        activitiesByKey.put("214", new ActivityMapping("other", 0));
        activitiesByKey.put("290", new ActivityMapping("other", 0));
        activitiesByKey.put("244", new ActivityMapping("other", 0));
        activitiesByKey.put("289", new ActivityMapping("other", 0));
        activitiesByKey.put("229", new ActivityMapping("other", 0));
        activitiesByKey.put("278", new ActivityMapping("other", 0));
        activitiesByKey.put("131", new ActivityMapping("other", 0));
        activitiesByKey.put("231", new ActivityMapping("other", 0));
        activitiesByKey.put("217", new ActivityMapping("other", 0));
        activitiesByKey.put("148", new ActivityMapping("other", 0));
        activitiesByKey.put("147", new ActivityMapping("other", 0));
        activitiesByKey.put("224", new ActivityMapping("other", 0));
        activitiesByKey.put("195", new ActivityMapping("other", 0));
        activitiesByKey.put("85", new ActivityMapping("other", 0));
        activitiesByKey.put("178", new ActivityMapping("other", 0));
        activitiesByKey.put("196", new ActivityMapping("other", 0));
        activitiesByKey.put("171", new ActivityMapping("other", 0));
        activitiesByKey.put("45", new ActivityMapping("other", 0));
        activitiesByKey.put("520", new ActivityMapping("other", 0));
        activitiesByKey.put("845", new ActivityMapping("other", 0));
        // New keys can go anywhere in populate, because put order matters only when a key is
        // repeated.
        activitiesByKey.put("866", new ActivityMapping("other", 0));
    }

    //region Mappers

    private ActivityMapping getActivity(String key) {
        // Returns null for a key not in the table, including a null key, because no null key is
        // ever stored.
        return activitiesByKey.get(key);
    }

    /**
     * Reads only the code half of the entry. Used together with getActivityName, a key yields a
     * name and code pair, such as "9" giving walking and 1001.
     */
    public int getActivityCode(String key) {
        ActivityMapping activity = getActivity(key);
        // Example: "19" returns 13004, while "3", which populate never stores, returns 0.
        return (activity != null ? activity.getCode() : 0);
    }

    public String getActivityName(String key) {
        ActivityMapping activity = getActivity(key);
        // Unknown keys get "other", the same name many stored entries carry; "999" and "170" both
        // give "other".
        return (activity != null ? activity.getName() : "other");
    }

    // Returns the activity key for an exercise type code, "3" when the code has none
    public String getKeyFromCode(int code) {
        String retVal;
        // The switch does not consult the map: each case names one key chosen for that code. There
        // is no case for 0, so codes stored as 0 fall to the default.
        switch (code) {
            case 1001:
                retVal = "9";
                break;
            // 1002 returns "16" (running), although "25" and "201" store the same code.
            case 1002:
                retVal = "16";
                break;
            case 2001:
                retVal = "134";
                break;
            case 2002:
                retVal = "93";
                break;
            case 2003:
                retVal = "271";
                break;
            case 3001:
                retVal = "154";
                break;
            case 3003:
                retVal = "116";
                break;
            case 4001:
                retVal = "135";
                break;
            case 4002:
                retVal = "235";
                break;
            case 4003:
                retVal = "259";
                break;
            case 4004:
                retVal = "265";
                break;
            case 4005:
                retVal = "758";
                break;
            case 4006:
                retVal = "176";
                break;
            case 5001:
                retVal = "256";
                break;
            case 5002:
                retVal = "336";
                break;
            case 6001:
                retVal = "163";
                break;
            case 6002:
                retVal = "73";
                break;
            case 6003:
                retVal = "142";
                break;
            case 6004:
                retVal = "819";
                break;
            case 6005:
                retVal = "228";
                break;
            // Keys "564" and "565" both store 7002, and this case returns "564".
            case 7002:
                retVal = "564";
                break;
            case 7003:
                retVal = "72";
                break;
            case 8001:
                retVal = "82";
                break;
            case 8002:
                retVal = "55";
                break;
            case 8003:
                retVal = "125";
                break;
            case 9002:
                retVal = "78";
                break;
            case 10007:
                retVal = "28";
                break;
            // Four skating.inline keys store 11001, and this case returns "169".
            case 11001:
                retVal = "169";
                break;
            case 11002:
                retVal = "823";
                break;
            case 11005:
                retVal = "137";
                break;
            case 11007:
                retVal = "36";
                break;
            case 11009:
                retVal = "101";
                break;
            case 12001:
                retVal = "34";
                break;
            case 13001:
                retVal = "177";
                break;
            case 13002:
                retVal = "220";
                break;
            // 13004 returns "11", plain biking, not the stationary key "19" that has the same
            // code.
            case 13004:
                retVal = "11";
                break;
            case 13005:
                retVal = "202";
                break;
            case 14001:
                retVal = "20";
                break;
            case 14003:
                retVal = "57";
                break;
            case 14004:
                retVal = "293";
                break;
            case 14005:
                retVal = "213";
                break;
            case 14006:
                retVal = "80";
                break;
            case 14007:
                retVal = "257";
                break;
            case 14008:
                retVal = "205";
                break;
            case 14011:
                retVal = "94";
                break;
            case 14013:
                retVal = "277";
                break;
            case 15001:
                retVal = "194";
                break;
            case 16001:
                retVal = "63";
                break;
            // Two codes fall through to the same key here: both 16002 and 16008 return "74".
            case 16002:
            case 16008:
                retVal = "74";
                break;
            case 16004:
                retVal = "86";
                break;
            case 16006:
                retVal = "141";
                break;
            case 16007:
                retVal = "107";
                break;
            case 16009:
                retVal = "119";
                break;
            // Any code without a case, including 0 and negative values, returns "3". That key is
            // not in the map, so it reads back as "other" with code 0.
            default:
                retVal = "3";
                break;
        }

        // retVal is assigned on every path, so a key string is always returned and never null.
        return retVal;
    }
    //endregion

}
