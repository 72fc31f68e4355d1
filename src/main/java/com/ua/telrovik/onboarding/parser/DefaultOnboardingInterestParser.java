package com.ua.telrovik.onboarding.parser;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.onboarding.model.InterestAthletes;
import com.ua.telrovik.onboarding.model.InterestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the onboarding interests from the app's res/raw/onboarding_interests.json:
 * {"interests": [{"id", "title", "image" (a drawable's name), "athletes": [page ids]}]}.
 */
public class DefaultOnboardingInterestParser extends OnboardingInterestParser {

    private List<InterestType> interestTypes;
    private List<InterestAthletes> interestAthletes;

    @Override
    public synchronized List<InterestType> getInterestTypes() {
        parse();
        return interestTypes;
    }

    @Override
    public synchronized List<InterestAthletes> getInterestAthletes() {
        parse();
        return interestAthletes;
    }

    private void parse() {
        if (interestTypes != null) {
            return;
        }
        interestTypes = new ArrayList<InterestType>();
        interestAthletes = new ArrayList<InterestAthletes>();
        Context context = BaseApplication.getInstance();
        try {
            InputStream in = context.getResources().openRawResource(R.raw.onboarding_interests);
            String json;
            try {
                json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } finally {
                in.close();
            }
            JSONArray interests = new JSONObject(json).getJSONArray("interests");
            for (int i = 0; i < interests.length(); i++) {
                JSONObject interest = interests.getJSONObject(i);
                String id = interest.getString("id");
                int imageResId = context.getResources().getIdentifier(interest.optString("image"), "drawable",
                        context.getPackageName());
                interestTypes.add(new InterestType(id, interest.getString("title"), imageResId));
                List<String> athletes = new ArrayList<String>();
                JSONArray pageIds = interest.optJSONArray("athletes");
                for (int j = 0; pageIds != null && j < pageIds.length(); j++) {
                    athletes.add(pageIds.getString(j));
                }
                interestAthletes.add(new InterestAthletes(id, athletes));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable onboarding interests", e);
        }
    }
}
