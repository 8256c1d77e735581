package ads;

import android.speech.tts.TextToSpeech;

import com.prisatra.exercises.fitness.MyApplication;

import java.util.Locale;

/**
 * Sets the text-to-speech language once the engine is ready.
 */
public final class TextToSpeechInitListener implements TextToSpeech.OnInitListener {

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            MyApplication.textToSpeech.setLanguage(Locale.US);
        }
    }
}
