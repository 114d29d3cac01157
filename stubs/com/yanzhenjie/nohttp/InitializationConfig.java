// Stand-in for NoHttp's InitializationConfig (see NoHttp.java): holds the retry count.
package com.yanzhenjie.nohttp;

import android.content.Context;

/**
 * This stub keeps only the retry count; NoHttp's config also carries timeouts, cache and cookie
 * settings.
 */
public class InitializationConfig {
    final int retry;

    private InitializationConfig(Builder builder) {
        retry = builder.retry;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int retry;

        public Builder retry(int retry) {
            this.retry = retry;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
