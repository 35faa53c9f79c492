/*
 * Feeds a RecyclerView with the device's media codecs, filtered once in the constructor by
 * CodecType. Each row shows the codec's name and its first supported type. The list is fixed after
 * construction, so codecs that appear later are not picked up. onCreateViewHolder inflates a row
 * and finds its two text views once, and onBindViewHolder only sets text on them.
 */
package system.codecs;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardadex.systeminfo.R;

import java.util.ArrayList;
import java.util.List;

public class CodecListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<MediaCodecInfo> codecs;
    public final LayoutInflater inflater;

    public CodecListAdapter(Context context, CodecType type) {

        context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The codec count is read once, so the loop below indexes 0 to count minus one through
        // getCodecInfoAt.
        final int NUMBER = MediaCodecList.getCodecCount();

        List<MediaCodecInfo> codecs = new ArrayList<>();

        for (int i = 0; i < NUMBER; i++) {
            MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(i);
            // encoders only, decoders only, or every codec
            if (type == CodecType.EncoderCodec ? codec.isEncoder() : type != CodecType.DecoderCodec || !codec.isEncoder()) {
                codecs.add(codec);
            }
        }

        this.codecs = codecs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        final int LAYOUT_ID = R.layout.codec_list_item;
        View view = inflater.inflate(LAYOUT_ID, parent, false);

        TextView nameTxt = view.findViewById(R.id.codec_list_item_name_txt);
        TextView typeTxt = view.findViewById(R.id.codec_list_item_supported_type_txt);

        return new CodecViewHolder(view, nameTxt, typeTxt);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        MediaCodecInfo codec = codecs.get(position);
        // The cast holds only because onCreateViewHolder always returns a CodecViewHolder.
        CodecViewHolder holder = (CodecViewHolder) rawHolder;
        String nameText = codec.getName();
        // Only the first supported type is shown, so a codec with several types lists just one of
        // them.
        String typeText = codec.getSupportedTypes()[0];
        holder.nameView.setText(nameText);
        holder.typeView.setText(typeText);
    }

    @Override
    public int getItemCount() {
        return codecs.size();
    }

}
