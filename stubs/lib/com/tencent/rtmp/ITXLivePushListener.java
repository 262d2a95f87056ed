// Stand-in for com.tencent.rtmp (Tencent LiteAV): only the members this app calls.
package com.tencent.rtmp;

public interface ITXLivePushListener {
}
