/*
 * Lists encoders by setting codecType to EncoderCodec before the base class builds its adapter.
 */
package com.gardadex.systeminfo.system.codecs;

import android.os.Bundle;

import system.codecs.CodecType;

public class EncoderCodecListFragment extends CodecListFragment {
    @Override
    public void b(Bundle savedInstanceState) {
        codecType = CodecType.EncoderCodec;
        super.b(savedInstanceState);
    }
}
