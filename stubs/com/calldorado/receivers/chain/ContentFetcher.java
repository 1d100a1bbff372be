package com.calldorado.receivers.chain;

import android.content.Context;

import com.calldorado.ui.news.NewsContentLoader;

/** Stand-in for the caller SDK's news-body download: there is no news server, so it reports an error. */
public class ContentFetcher {
    public static void fetchContent(Context context, String id, NewsContentLoader.NewsContentCallback callback) {
        callback.onError();
    }
}
