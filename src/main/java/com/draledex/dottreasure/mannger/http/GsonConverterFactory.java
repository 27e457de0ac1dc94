/*
 * Gives Retrofit a response converter built on one Gson made in create(), the only way to get an
 * instance. No request-body converter is offered, so Converter.Factory's default of null applies
 * there.
 */
package com.draledex.dottreasure.mannger.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns every reply into the requested type through GsonResponseBodyConverter1.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns non-null for every type, and Retrofit takes the first factory that does, so any
        // factory registered after this one never sees replies.
        return new GsonResponseBodyConverter1<>(gson, type);
    }
}
