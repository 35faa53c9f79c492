/*
 * Selects which codecs CodecListAdapter keeps: encoders, decoders or all.
 */
package system.codecs;

public enum CodecType {
    EncoderCodec,
    DecoderCodec,
    AllCodec
}
