/*
 * Serializes speech through one TextToSpeech engine owned by the singleton. speak queues an
 * Utterance and, when idle, marks the manager speaking and tries to configure the engine;
 * configureTts, reached from startSpeaking or onInit, calls playNextPhrase, which acquires the
 * audio stream and hands one phrase to a SpeakPhraseTask. onDone plays the next queued phrase or
 * calls stopSpeaking, which releases the stream, clears speaking and performs any deferred
 * shutdown. checkLanguageSupport uses a separate short-lived engine.
 */
package com.ua.telrovik.voice.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.ExecutorTask;
import com.ua.telrovik.util.LocaleUtils;
import com.ua.zenvenix.UaLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Singleton TextToSpeech Manager that queues and processes a TextToSpeech phrase.
 * TextToSpeech is a <code>OnInitListener</code>, so we need to ensure the TextToSpeech phrase playback
 * is dependent on the 'first onInit'. If the TextToSpeechManager is speaking a phrase, add the next TextToSpeech phrases to
 * the outputQueue.
 */
public class TextToSpeechManager extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    private static final TextToSpeechManager instance = new TextToSpeechManager();
    private static final boolean ENABLED = true;

    /**
     * playNextPhrase polls from the head, so phrases are spoken in the order speak received them.
     */
    private Queue<Utterance> phraseQueue = null;
    /**
     * Keyed by utterance uuid; an entry is removed when onDone or onError reports that id, and
     * utterances spoken without a callback have no entry.
     */
    private Map<String, UtteranceCallback> utteranceCallbacks;
    /**
     * True between acquireStream and releaseStream, so the stream is acquired once for a run of
     * phrases and released once in stopSpeaking.
     */
    private boolean audioStreamAcquired = false;
    /**
     * Value returned by acquireStream, passed by SpeakPhraseTask under the "streamType" speak
     * parameter.
     */
    private int streamType = 0;
    /**
     * Set by startSpeaking and cleared only by stopSpeaking; while true, speak only queues.
     */
    private boolean speaking = false;

    private TextToSpeech tts = null;
    /**
     * Set when requestShutdown arrives mid-speech; stopSpeaking then releases the engine.
     */
    private boolean pendingShutdown;
    /**
     * ttsReady follows the engine's onInit result; ttsConfigured marks that language and progress
     * listener are set on the current engine, so that work runs once per engine.
     */
    private boolean ttsReady = false;
    private boolean ttsConfigured = false;

    @Inject protected AudioStreamManager audioStreamManager;
    @ForApplication @Inject protected Context applicationContext;

    public static TextToSpeechManager getInstance() {
        return instance;
    }

    /**
     * Method intialized when first called via <code>getInstance</code>
     */
    private TextToSpeechManager() {
        // Injection must come first because resetEngine builds the engine with applicationContext.
        BaseApplication.inject(this);

        phraseQueue = new LinkedList<Utterance>();
        utteranceCallbacks = new HashMap<String, UtteranceCallback>();

        resetEngine();
    }


    /********
     * PUBLIC METHODS
     */

    public void resetEngine() {
        // Shuts down any current engine and clears its flags before creating a new one; the new
        // engine reports through onInit, which sets ttsReady. The queue and the speaking flag are
        // left as they are.
        releaseTts();
        tts = createTts();
     }

    /**
     * only true start to finish
     *
     * @return boolean
     */
    public synchronized boolean isSpeaking() {
        UaLog.debug("TextToSpeechManager isSpeaking");
        return speaking;
    }

    public synchronized void speak(String msg, int streamType) {
       speak(msg, streamType, null);
    }

    /**
     * Null or empty messages return before queueing, so their callback is never called. The
     * streamType argument later reaches acquireStream as the volume percentage.
     */
    public synchronized void speak(String msg, int streamType, UtteranceCallback callback) {
        UaLog.info("TextToSpeech speak. msg="+msg);

        if (msg == null || msg.length() <= 0) {
            UaLog.warn("cannot TextToSpeech null or empty.");
            return;
        }

        Utterance u = new Utterance();
        u.uuid = UUID.randomUUID().toString();
        u.streamType = streamType;
        u.text = msg;
        phraseQueue.add(u);

        if(callback != null) {
            // Registered inside the same synchronized call that starts playback, so onDone, which
            // takes the same lock, cannot handle this id before the callback is stored.
            utteranceCallbacks.put(u.uuid, callback);
        }

        // Only the first phrase of a run starts playback; later ones wait in phraseQueue until
        // onDone picks them up.
        if(!speaking) {
            startSpeaking();
        } else {
            //cache phrase
            UaLog.debug("speak added to output queue for later.");
        }
    }


    /********
     * TTS INIT METHODS
     */

    private synchronized void startSpeaking() {
        // speaking is set before configureTts, so if the engine is not ready yet the phrase waits
        // for onInit while further speak calls just queue.
        speaking = true;
        UaLog.debug("TextToSpeech created new textToSpeech");
        configureTts();
    }

    protected TextToSpeech createTts() {
        return new TextToSpeech(applicationContext, this);
    }

    public void requestShutdown() {
        // While speaking, the release is deferred to stopSpeaking so queued phrases are not cut
        // off; otherwise the engine is released at once.
        if(isSpeaking()) {
            pendingShutdown = true;
        } else {
            releaseTts();
        }
    }

    /**
     * Afterwards tts stays null until resetEngine creates a new engine.
     */
    private synchronized void releaseTts() {
        if(tts!=null) {
            tts.stop();
            tts.shutdown();
            UaLog.debug("TextToSpeech released");
        }
        tts = null;
        ttsReady = false;
        ttsConfigured = false;
        pendingShutdown = false;
    }

    @Override
    public synchronized void onInit(int i) {
        // On success configureTts also starts any phrases queued before the engine was ready. On
        // failure stopSpeaking clears speaking, and queued phrases remain in phraseQueue.
        if(i == TextToSpeech.SUCCESS) {
            UaLog.debug("TextToSpeech onInit success");
            this.ttsReady = true;
            configureTts();
        } else {
            UaLog.warn("TextToSpeech init FAILED. status="+i);
            this.ttsReady = false;
            stopSpeaking();
        }
    }

    private synchronized void configureTts() {
        UaLog.debug("TextToSpeechManager configureTextToSpeech");

        // Nothing happens until the engine exists and onInit has succeeded; playback starts from
        // whichever call, startSpeaking or onInit, first finds the engine ready.
        if(tts!=null && ttsReady) {
            if(!ttsConfigured) {
                UaLog.debug("TextToSpeechManager configureTextToSpeech is ready");
                Locale language = Locale.ENGLISH;
                try {
                    // Before Lollipop the engine's default language is used, from Lollipop on the
                    // default voice's locale; English stays when neither is available, and the
                    // device default locale is used if the engine throws.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && tts.getDefaultLanguage() != null) {
                        language = tts.getDefaultLanguage();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tts.getDefaultVoice() != null && tts.getDefaultVoice().getLocale() != null) {
                        language = tts.getDefaultVoice().getLocale();
                    }
                } catch (IllegalArgumentException e) {
                    UaLog.warn("Error in getting default language, defaulting to default locale", e);
                    language = Locale.getDefault();
                } catch (NullPointerException npe) {
                    UaLog.warn("Error in getting default language, defaulting to default locale", npe);
                    language = Locale.getDefault();
                }

                int langAvailable = tts.isLanguageAvailable(language);
                // The language must be accepted by LocaleUtils and known to the engine at least at
                // language level; otherwise English is tried, and English must be exactly
                // LANG_AVAILABLE or speaking stops with the queue kept.
                if (!LocaleUtils.isLanguageSupportedByApp(language) ||
                        !(langAvailable == TextToSpeech.LANG_AVAILABLE || langAvailable == TextToSpeech.LANG_COUNTRY_AVAILABLE || langAvailable == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)) {
                    UaLog.warn("TextToSpeech language not available or not a support language, set to english");
                    language = Locale.ENGLISH;
                    langAvailable = tts.isLanguageAvailable(language);
                    if (langAvailable != TextToSpeech.LANG_AVAILABLE) {
                        stopSpeaking();
                        return;
                    }
                }

                tts.setLanguage(language);

                // The manager itself receives onStart, onDone and onError; without this listener
                // the queue would never advance past the first phrase.
                if (tts.setOnUtteranceProgressListener(this) != TextToSpeech.SUCCESS) {
                    UaLog.warn("TextToSpeech setOnUtteranceCompletedListener failed");
                    stopSpeaking();
                    return;
                }
                // Reached only when language and listener were both set, so a failure above means
                // configuration is tried again on the next startSpeaking.
                ttsConfigured = true;
            }

            UaLog.debug("TextToSpeech ready. starting first phrase.");
            playNextPhrase();
        }
    }


    /********
     * UTTERANCE METHODS
     */
    private void stopSpeaking() {
        UaLog.debug("TextToSpeechManager stopSpeaking");
        // Releasing once per run lets AudioStreamManager restore the saved volume when its count
        // reaches zero.
        if(audioStreamAcquired) {
            audioStreamManager.releaseStream();
            audioStreamAcquired = false;
        }
        speaking = false;

        if(pendingShutdown) {
            releaseTts();
        }
    }

    @Override
    public void onStart(String utteranceId) {
        //we don't care
    }

    @Override
    public synchronized void onDone(String utteranceId) {
        UaLog.debug("TextToSpeech onUtteranceCompleted. uuid="+utteranceId);
        // The callback runs while this manager's lock is held.
        UtteranceCallback utteranceCallback = utteranceCallbacks.remove(utteranceId); //remove and return object
        if(utteranceCallback!= null) {
            utteranceCallback.onSuccess();
        }

        // The audio stream stays held between phrases; it is released only when the queue is
        // empty.
        if(!phraseQueue.isEmpty()) {
            playNextPhrase();
        } else {
            stopSpeaking();
        }
    }

    @Override
    public synchronized void onError(String utteranceId) {
        UaLog.debug("TextToSpeech onUtteranceFailed. uuid="+utteranceId);
        UtteranceCallback utteranceCallback = utteranceCallbacks.remove(utteranceId); //remove and return object
        if(utteranceCallback!= null) {
            utteranceCallback.onFailure();
        }

        // Speaking is cleared and the stream released even with phrases still queued; if the
        // engine still exists, startSpeaking reacquires the stream and resumes with the next
        // phrase, so the failed phrase is skipped, not retried.
        stopSpeaking();
        if(!phraseQueue.isEmpty() && tts != null) {
            startSpeaking();
        }
    }


    /********
     * HELPER METHODS
     */

    private void playNextPhrase(){
        UaLog.debug("TextToSpeechManager nextPhrase");

        // An empty queue ends the run through stopSpeaking.
        Utterance utterance = phraseQueue.poll();
        if(utterance == null) {
            stopSpeaking();
        } else {
            // If the output route changed since the stream was acquired, the stream is released
            // and acquired again so the new route is used.
            if(audioStreamAcquired && audioStreamManager.hasStreamChanged()){
                audioStreamManager.releaseStream();
                audioStreamAcquired = false;
            }
            if (!audioStreamAcquired) {
                // The utterance's streamType value is used as the volume percentage, with ducking
                // focus; only the first phrase's value applies until the stream is acquired again.
                streamType = audioStreamManager.acquireStream(utterance.streamType, true);
                audioStreamAcquired = true;
            }
            // onExecute reads the shared tts and streamType fields; completion is reported through
            // onDone or onError.
            new SpeakPhraseTask(utterance).execute();
        }
    }


    private class SpeakPhraseTask extends ExecutorTask<Void, Void, Void> {
        private Utterance phrase;

        public SpeakPhraseTask(Utterance phrase) {
            this.phrase = phrase;
        }

        @Override
        protected Void onExecute(Void... params) {
            int speakValue;
            // Pre-Lollipop engines take a string map with the id under KEY_PARAM_UTTERANCE_ID,
            // later ones a Bundle plus the id as its own argument. Both use QUEUE_FLUSH, which
            // drops anything the engine itself still holds, so ordering comes from phraseQueue
            // alone.
            if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
                HashMap<String, String> params2 = new HashMap<String, String>();
                params2.put("streamType", Integer.toString(streamType));
                params2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, phrase.uuid);
                speakValue = tts.speak(phrase.text, TextToSpeech.QUEUE_FLUSH, params2);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("streamType", streamType);
                speakValue = tts.speak(phrase.text, TextToSpeech.QUEUE_FLUSH, bundle, phrase.uuid);
            }
            if(speakValue == TextToSpeech.ERROR) {
                // A synchronous ERROR goes through onError with the same uuid, so its callback and
                // queue handling match a failure reported by the engine.
                TextToSpeechManager.this.onError(phrase.uuid);
            }
            return null;
        }
    }

    /**
     * onSuccess is called from onDone and onFailure from onError, each at most once per utterance.
     */
    public interface UtteranceCallback {
        public void onSuccess();
        public void onFailure();
    }

    /**
     * streamType holds whatever number the caller passed to speak; uuid is the id the engine
     * reports back in onDone and onError.
     */
    public static class Utterance{
        private int streamType;
        private String uuid;
        private String text;
    }

    public void checkLanguageSupport(LanguageCheckCallback callback) {
        // Each call builds its own engine, leaving the shared engine and queue untouched.
        new LanguageSupportedCheck(callback).start();
    }

    public interface LanguageCheckCallback {
        void onResult(boolean result);
        void onCheckFailed();
    }

    /**
     * Creates its own TextToSpeech engine, reports whether the device's default locale is
     * available to it, then shuts that engine down.
     */
    private class LanguageSupportedCheck implements TextToSpeech.OnInitListener{

        private TextToSpeech tts;
        private boolean ready;
        private LanguageCheckCallback callback;
        private Handler handler;

        public LanguageSupportedCheck(LanguageCheckCallback callback) {
            this.callback = callback;
            // new Handler() binds to the calling thread's Looper, so results are posted to the
            // thread that called checkLanguageSupport, which must have a Looper.
            this.handler = new Handler();
        }

        public synchronized void start() {
            try {
                tts = new TextToSpeech(applicationContext, this);
                // Does nothing unless the engine is already ready; normally onInit runs the check.
                checkLanguage();
            } catch(Exception e) {
                UaLog.error("error in tts language check", e);
                // Unlike the posted results, this failure is reported directly on the calling
                // thread.
                callback.onCheckFailed();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public synchronized void onInit(int i) {
            if(i==TextToSpeech.SUCCESS) {
                ready = true;
                checkLanguage();
            } else {
                UaLog.warn("LanguageSupportedCheck tts init failed");
                // The failure is posted before the engine is shut down.
                notifyFailure();
                if(tts != null) {
                    tts.shutdown();
                    tts = null;
                }
            }
        }

        @SuppressLint("NewApi")
        private synchronized void checkLanguage(){
            if(tts!=null && ready) {
                Locale language = Locale.getDefault();
                int langAvailable = tts.isLanguageAvailable(language);
                // Any of the three availability codes counts as supported. Unlike configureTts,
                // this uses Locale.getDefault and skips the app-language check.
                if(langAvailable!= TextToSpeech.LANG_AVAILABLE && langAvailable!= TextToSpeech.LANG_COUNTRY_AVAILABLE && langAvailable!= TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                    notifyResult(false);
                } else {
                    notifyResult(true);
                }
                // Clearing tts turns any later checkLanguage call into a no-op, so a result is
                // reported once.
                tts.shutdown();
                tts = null;
            }
        }

        private void notifyResult(final boolean result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }

        private void notifyFailure() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCheckFailed();
                }
            });
        }
    }
}
