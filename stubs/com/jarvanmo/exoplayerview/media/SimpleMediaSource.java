// Stand-in for exoplayerview's media source (com.jarvanmo.exoplayerview.media): the address to play.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {
    private final String url;

    public SimpleMediaSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
