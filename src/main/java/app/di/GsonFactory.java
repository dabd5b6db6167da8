/*
 * Builds a lenient Gson on each get. The component caches it and passes that one instance to
 * RetrofitFactory.
 */
package app.di;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class GsonFactory implements Provider<Gson> {
    public final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Gson get() {
        Objects.requireNonNull(this.module);
        GsonBuilder builder = new GsonBuilder();
        // setLenient lets Gson accept loosely formed JSON, such as unquoted names or single-quoted
        // strings, instead of throwing.
        Gson gson = builder.setLenient().create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n        .s\u2026nient()\n        .create()");
        return gson;
    }
}
