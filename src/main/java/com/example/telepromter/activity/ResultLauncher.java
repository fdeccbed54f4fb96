/*
 * Wraps an AndroidX activity-result registration so that the callback receiving the result can be
 * swapped on each launch. The constructor registers the contract once and sends every result
 * through deliverResult. deliverResult forwards the result to whichever callback is set at that
 * moment. launch can replace that callback and then starts the contract.
 */
package com.example.telepromter.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ResultLauncher<Input, Result> {

    public interface ResultCallback<O> {
        void onResult(O result);
    }

    public final ActivityResultLauncher<Input> launcher;
    /**
     * Mutable and nullable. While it is null, deliverResult drops incoming results.
     */
    public ResultCallback<Result> callback;

    public ResultLauncher(
            ActivityResultCaller registry,
            ActivityResultContract<Input, Result> contract,
            ResultCallback<Result> callback
    ) {
        this.callback = callback;
        // AndroidX requires registration before the calling activity or fragment is started, so
        // instances must be built during setup rather than at launch time.
        launcher = registry.registerForActivityResult(contract, this::deliverResult);
    }

    public final void deliverResult(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static <Input, Result> ResultLauncher<Input, Result> create(
            ActivityResultCaller registry,
            ActivityResultContract<Input, Result> resultContract
    ) {
        // Starts with no callback, so one has to be supplied later through launch or the result is
        // ignored.
        return createWithCallback(registry, resultContract, null);
    }

    public static ResultLauncher<Intent, ActivityResult> createIntentLauncher(
            ActivityResultCaller registry
    ) {
        // The ActivityResult carries the started activity's result code and its data intent.
        return create(registry, new ActivityResultContracts.StartActivityForResult());
    }

    public static <Input, Result> ResultLauncher<Input, Result> createWithCallback(
            ActivityResultCaller registry,
            ActivityResultContract<Input, Result> resultContract,
            ResultCallback<Result> callback
    ) {
        return new  ResultLauncher<>(registry, resultContract, callback);
    }

    // A non-null callback replaces the current one before launching
    public void launch(Input input, ResultCallback<Result> callback) {
        if (callback != null) {
            this.callback = callback;
        }
        launcher.launch(input);
    }
}
