/*
 * One page of the workout action grid: its Action argument picks the label, the icon and what a
 * tap does. PLAY saves RUNNING, asks connected nodes to start the chosen activity and posts
 * WorkoutStartedEvent. PAUSE toggles between pause and resume, keeping saved preferences,
 * connected nodes and other bus listeners in step. FINISH pauses remotely, saves STOPPED, cancels
 * notification 1 and runs a three-second countdown; if it completes SAVE_WORKOUT is sent, and a
 * tap during it sends CANCEL_WORKOUT instead. A bus handler registered from onStart to onStop
 * keeps the PAUSE button's look in line with pause and resume events.
 */
package com.ua.telrovik.wear.ui;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.wear.SharedPrefUtil;
import com.ua.telrovik.wear.common.RemoteMessage;
import com.ua.telrovik.wear.event.WearBus;
import com.ua.telrovik.wear.event.WorkoutPausedEvent;
import com.ua.telrovik.wear.event.WorkoutResumedEvent;
import com.ua.telrovik.wear.event.WorkoutStartedEvent;
import com.ua.telrovik.wear.model.WorkoutState;
import com.ua.telrovik.wear.ui.widget.TextView;

public class ActionFragment extends Fragment implements DelayedConfirmationView.DelayedConfirmationListener {
    private static final String ACTION_ARG = "ACTION_ARG";
    private static final String ACTIVITY_ARG = "ACTIVITY_ARG";
    /**
     * Length of the FINISH countdown in milliseconds: 3000 gives three seconds to tap and cancel
     * before SAVE_WORKOUT is sent.
     */
    private static final long WORKOUT_DELAY = 3000;

    private Action action;
    private RemoteMessage.ActivityType activityType;

    private Context context;
    private ImageView actionBtn;
    private DelayedConfirmationView delayView;

    /**
     * Starts RUNNING until onResume syncs it with the saved WorkoutState; it decides whether a
     * PAUSE tap pauses or resumes.
     */
    private State state = State.RUNNING;

    /**
     * Non-null only between onStart and onStop; pause, resume and onResume call it directly and
     * depend on that window.
     */
    private EventHandler handler;

    /**
     * Enums are stored by ordinal, so reordering Action or ActivityType changes what existing
     * arguments decode to; a null activity leaves ACTIVITY_ARG out.
     */
    public static Bundle getArgs(Action action, RemoteMessage.ActivityType activity) {
        Bundle args = new Bundle();
        args.putInt(ACTION_ARG, action.ordinal());
        if (activity != null) {
            args.putInt(ACTIVITY_ARG, activity.ordinal());
        }
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Arguments must have been set, for example through getArgs, because a null bundle throws
        // here.
        this.action = Action.values()[getArguments().getInt(ACTION_ARG, 0)];
        // A missing key falls back to ordinal 0: with no activity given, activityType becomes the
        // first ActivityType constant.
        this.activityType = RemoteMessage.ActivityType.values()[getArguments().getInt(ACTIVITY_ARG, 0)];

        View view = inflater.inflate(R.layout.fragment_action, container, false);

        actionBtn = (ImageView) view.findViewById(R.id.fragmentActionImage);
        // One listener serves every action; ActionClickListener switches on action when the tap
        // happens.
        actionBtn.setOnClickListener(new ActionClickListener());

        // Each action gets its own label and icon; PAUSE starts with the pause look, and
        // EventHandler flips it later.
        switch (action) {
            case PLAY:
                ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_play);
                ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_play);
                break;
            case PAUSE:
                ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_pause);
                ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_pause);
                break;
            case FINISH:
                ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_stop);
                ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_finish);
                break;
            case VIEW_STATS:
                ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_stats);
                ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_stats);
                break;
        }

        delayView = (DelayedConfirmationView) view.findViewById(R.id.fragmentActionConfirmation);
        // The countdown stays hidden until a FINISH tap shows it in place of the button.
        delayView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        handler = new EventHandler();
        // Registered on start and removed on stop, so bus events update the button only while the
        // fragment is started.
        WearBus.get().register(handler);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sync the pause/resume button with the saved workout state.
        if (action == Action.PAUSE && getView() != null) {
            // Only PAUSE pages with a view are synced; handler methods ignore their argument, so
            // null is passed. Any saved state other than RUNNING, including STOPPED, shows the
            // resume look and sets state to PAUSED.
            if (SharedPrefUtil.getWorkoutState(context) == WorkoutState.RUNNING) {
                handler.onWorkoutResumed(null);
            } else {
                handler.onWorkoutPaused(null);
            }
        }
    }

    @Override
    public void onStop() {
        // Clearing handler makes a repeated onStop skip unregistering.
        if (handler != null) {
            WearBus.get().unregister(handler);
            handler = null;
        }

        super.onStop();
    }

    /**
     * Saves PAUSED, flips this page's button, tells connected nodes, then notifies bus
     * subscribers; this page's own handler also gets the posted event and repeats the same update
     * without effect.
     */
    private void pause() {
        SharedPrefUtil.setWorkoutState(context, WorkoutState.PAUSED);

        // The cast below requires MainActivity as host; any other activity makes it throw.
        handler.onWorkoutPaused(null);

        ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(new RemoteMessage.Builder()
                .action(RemoteMessage.Action.PAUSE_WORKOUT).build());
        WearBus.get().post(new WorkoutPausedEvent());
    }

    /**
     * Same order as pause, with RUNNING, RESUME_WORKOUT and WorkoutResumedEvent.
     */
    private void resume() {
        SharedPrefUtil.setWorkoutState(context, WorkoutState.RUNNING);

        handler.onWorkoutResumed(null);

        ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(new RemoteMessage.Builder()
                .action(RemoteMessage.Action.RESUME_WORKOUT).build());
        WearBus.get().post(new WorkoutResumedEvent());
    }

    private enum State {
        RUNNING, PAUSED
    }

    public enum Action {
        PLAY, PAUSE, FINISH, VIEW_STATS
    }

    /**
     * The countdown ran out without a tap, so connected nodes are asked to save the workout.
     */
    @Override
    public void onTimerFinished(View view) {
        ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(new RemoteMessage.Builder()
                .action(RemoteMessage.Action.SAVE_WORKOUT).build());
    }

    /**
     * A tap during the countdown cancels instead of saving; clearing the listener keeps later
     * timer callbacks from reaching this fragment.
     */
    @Override
    public void onTimerSelected(View view) {
        view.setPressed(true);

        ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(new RemoteMessage.Builder()
                .action(RemoteMessage.Action.CANCEL_WORKOUT).build());

        ((DelayedConfirmationView) view).setListener(null);
    }

    /**
     * Acts only on PAUSE pages and never reads the event, which lets onResume, pause and resume
     * call it with null.
     */
    class EventHandler {

        @Subscribe
        public void onWorkoutPaused(WorkoutPausedEvent event) {
            if (action == Action.PAUSE) {
                state = State.PAUSED;
                View view = getView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_resume);
                    ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_play);
                }
            }
        }

        @Subscribe
        public void onWorkoutResumed(WorkoutResumedEvent event) {
            if (action == Action.PAUSE) {
                state = State.RUNNING;
                View view = getView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.action_btn_pause);
                    ((ImageView) view.findViewById(R.id.fragmentActionImage)).setImageResource(R.drawable.btn_pause);
                }
            }
        }
    }

    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // VIEW_STATS has no case, so tapping it does nothing here.
            switch (action) {
                case PLAY:
                    // Saved before broadcasting, so a later resetAdapter or onResume reads
                    // RUNNING.
                    SharedPrefUtil.setWorkoutState(context, WorkoutState.RUNNING);
                    ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(
                            new RemoteMessage.Builder()
                                    .action(RemoteMessage.Action.START_WORKOUT)
                                    .activityType(activityType)
                                    .build());
                    WearBus.get().post(new WorkoutStartedEvent());
                    break;
                case PAUSE:
                    // state picks the direction: RUNNING pauses, PAUSED resumes.
                    if (state == State.RUNNING) {
                        pause();
                    } else if (state == State.PAUSED) {
                        resume();
                    }
                    break;
                // FINISH first pauses the workout remotely; the countdown then decides between
                // save and cancel.
                case FINISH:
                    ((MainActivity) getActivity()).getRemoteCommunicator().broadcastMessage(
                            new RemoteMessage.Builder()
                                    .action(RemoteMessage.Action.PAUSE_WORKOUT)
                                    .build());

                    SharedPrefUtil.setWorkoutState(context, WorkoutState.STOPPED);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(1);

                    View view = getView();
                    // Without a view no countdown starts, so neither SAVE_WORKOUT nor
                    // CANCEL_WORKOUT is sent from here.
                    if (view != null) {
                        delayView.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
                        actionBtn.setVisibility(View.INVISIBLE);
                        ((TextView) view.findViewById(R.id.fragmentActionName)).setText(R.string.saving_workout);
                        delayView.setTotalTimeMs(WORKOUT_DELAY);
                        delayView.setListener(ActionFragment.this);
                        delayView.start();
                    }

                    break;
            }
        }
    }
}
