package com.calldorado.ui.news;

/** Stand-in for the caller SDK's news-body loader: its callback. */
public class NewsContentLoader {
    public interface NewsContentCallback {
        void onContentFetched(String content);

        void onError();
    }
}
