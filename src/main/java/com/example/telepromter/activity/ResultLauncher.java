package com.example.telepromter.activity;

import android.content.Intent;

import unnamed.ActivityLauncher;
import unnamed.IntentResultContract;
import unnamed.ResultContract;
import unnamed.f0;
import unnamed.h0;

/**
 * Wraps a launcher registered with a result contract and forwards each result to whatever callback
 * is current when the result arrives.
 */
public class ResultLauncher<Input, Result> {

    public interface ResultCallback<O> {
        void onResult(O result);
    }

    public final ActivityLauncher<Input> launcher;
    public ResultCallback<Result> callback;

    public ResultLauncher(
            h0 registry,
            ResultContract<Input, Result> contract,
            ResultCallback<Result> callback
    ) {
        this.callback = callback;
        launcher = registry.o(contract, this::deliverResult);
    }

    public final void deliverResult(Result result) {
        // A result that arrives while no callback is set is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static <Input, Result> ResultLauncher<Input, Result> create(
            h0 registry,
            ResultContract<Input, Result> resultContract
    ) {
        // The launcher starts without a callback, so results are dropped unless launch supplies
        // one.
        return createWithCallback(registry, resultContract, null);
    }

    public static ResultLauncher<Intent, f0> createIntentLauncher(
            h0 registry
    ) {
        return create(registry, new IntentResultContract());
    }

    public static <Input, Result> ResultLauncher<Input, Result> createWithCallback(
            h0 registry,
            ResultContract<Input, Result> resultContract,
            ResultCallback<Result> callback
    ) {
        return new  ResultLauncher<>(registry, resultContract, callback);
    }

    // A non-null callback replaces the current one before launching
    public void launch(Input input, ResultCallback<Result> callback) {
        if (callback != null) {
            this.callback = callback;
        }
        // A null callback keeps the previous one, which may itself be null.
        launcher.launch(input);
    }
}
