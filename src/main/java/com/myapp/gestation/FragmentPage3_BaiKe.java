/*
 * Builds the pregnancy-encyclopedia grid screen and routes each tile tap to its feature.
 * onCreateView fills a list of 19 maps, each holding a drawable id and a text key, and binds them
 * to grid_item through a SimpleAdapter. ItemClickListener reads the tapped map's key, records an
 * analytics event with MobclickAgent.onEvent, and then does one of three things: calls an init
 * method on the host Gestation activity, opens YunJianZhan or a web view with a remotely
 * configured URL, or steps through the infos messages. The infoIndex field keeps the message
 * position between taps, and the host activity must be a Gestation.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.taobao.YunJianZhan;
import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class FragmentPage3_BaiKe extends Fragment {
    /**
     * Set in onCreate and used as the Context for analytics and CommonUtil calls, so it stays null
     * until onCreate has run.
     */
    private Gestation mActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than Gestation, so that host is a precondition.
        mActivity = (Gestation) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A null root means the layout root's XML layout params are not resolved against
        // container; the fragment manager attaches the returned view, and the class-level lint
        // suppression covers this call.
        View v = inflater.inflate(R.layout.fragment_hy_baike, null);
        TextView title = (TextView) v.findViewById(R.id.tvTitle);
        title.setText("孕期百科");

        ImageView back = (ImageView) v.findViewById(R.id.ivBack);
        // INVISIBLE rather than GONE keeps the back button's space, so the title bar keeps the
        // same layout as pages that show it.
        back.setVisibility(View.INVISIBLE);

        GridView gridview = (GridView) v.findViewById(R.id.gridview);
        gridview.setVerticalScrollBarEnabled(false);

        ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
        // Each index matches exactly one branch, so list order equals tile order and the adapter
        // position equals i. Every index below the bound needs a branch, because the click handler
        // calls equals on the ItemText value of whatever map it receives.
        for (int i = 0; i < 19; i++) {

            HashMap<String, Object> map = new HashMap<String, Object>();
            if (i == 0) {
                map.put("ItemImage", R.drawable.c_riji);//图像资源的ID
                map.put("ItemText", "c_riji");
            }
            if (i == 1) {
                map.put("ItemImage", R.drawable.c_zsk);//图像资源的ID
                map.put("ItemText", "c_zsk");
            }
            if (i == 2) {
                map.put("ItemImage", R.drawable.c_weight);//图像资源的ID
                map.put("ItemText", "c_weight");
            }
            if (i == 3) {
                map.put("ItemImage", R.drawable.c_cjbg);//图像资源的ID
                map.put("ItemText", "c_cjbg");
            }
            if (i == 4) {
                map.put("ItemImage", R.drawable.c_cookbook);//图像资源的ID
                map.put("ItemText", "c_cookbook");
            }
            if (i == 5) {
                map.put("ItemImage", R.drawable.c_check);//图像资源的ID
                map.put("ItemText", "c_check");
            }
            if (i == 6) {
                map.put("ItemImage", R.drawable.c_checkdate);//图像资源的ID
                map.put("ItemText", "c_checkdate");
            }
            if (i == 7) {
                map.put("ItemImage", R.drawable.c_nono);//图像资源的ID
                map.put("ItemText", "c_nono");
            }
            if (i == 8) {
                map.put("ItemImage", R.drawable.c_name);//图像资源的ID
                map.put("ItemText", "c_name");
            }
            if (i == 9) {
                map.put("ItemImage", R.drawable.c_yuezi);//图像资源的ID
                map.put("ItemText", "c_yuezi");
            }
            if (i == 10) {
                map.put("ItemImage", R.drawable.c_sex);//图像资源的ID
                map.put("ItemText", "c_sex");
            }
            if (i == 11) {
                map.put("ItemImage", R.drawable.c_health);//图像资源的ID
                map.put("ItemText", "c_health");
            }
            if (i == 12) {
                map.put("ItemImage", R.drawable.c_bag);//图像资源的ID
                map.put("ItemText", "c_bag");
            }
            if (i == 13) {
                map.put("ItemImage", R.drawable.c_blood);//图像资源的ID
                map.put("ItemText", "c_blood");
            }
            if (i == 14) {
                map.put("ItemImage", R.drawable.c_train);//图像资源的ID
                map.put("ItemText", "c_train");
            }
            if (i == 15) {
                map.put("ItemImage", R.drawable.c_signs);//图像资源的ID
                map.put("ItemText", "c_signs");
            }
            if (i == 16) {
                map.put("ItemImage", R.drawable.c_cs);//图像资源的ID
                map.put("ItemText", "c_cs");
            }
            if (i == 17) {
                map.put("ItemImage", R.drawable.c_tjyy);//图像资源的ID
                map.put("ItemText", "c_tjyy");
            }
            if (i == 18) {
                map.put("ItemImage", R.drawable.c_click);//图像资源的ID
                map.put("ItemText", "c_click");
            }
            lstImageItem.add(map);

        }
        // SimpleAdapter pairs the keys and view ids by position: the Integer under ItemImage
        // becomes the ImageView's image resource, and the ItemText string is set as the TextView's
        // text, so the key itself is what the tile shows.
        SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
                lstImageItem,// 数据来源
                R.layout.grid_item,//每一行的布局  //GridItem的XML文件
                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},
                //ImageItem的XML文件里面的一个ImageView和一个TextView的ID
                new int[]{R.id.ItemImage, R.id.ItemText});
        //添加并且显示
        gridview.setAdapter(saImageItems);
        //添加消息处理
        gridview.setOnItemClickListener(new ItemClickListener());
        return v;
    }

    /**
     * Non-static inner class, so it reads and updates the enclosing fragment's mActivity and
     * infoIndex directly.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItemAtPosition returns the adapter's HashMap for that position, which is why this
            // unchecked cast holds for every tile built in onCreateView.
            @SuppressWarnings("unchecked")
            HashMap<String, Object> item = (HashMap<String, Object>) parent
                    .getItemAtPosition(position);

            // The checks are separate ifs rather than else-ifs. Because the keys are distinct
            // strings, at most one branch runs per tap, and a key with no tile in the grid never
            // matches.
            if (item.get("ItemText").equals("c_yj")) {

                // getConfigParams looks the URL up by key in the analytics library's online
                // parameters, so the page can change without a new build. The value is passed
                // unchecked as the uriStr extra.
                String CyjUrl = MobclickAgent.getConfigParams(getActivity(), "c_yujia");
                Intent startIntent = new Intent(getActivity(), YunJianZhan.class);
                startIntent.putExtra("uriStr", CyjUrl);
                startIntent.putExtra("title", "孕妇瑜伽");
                // The activity is started through getActivity(), so request code 0 and its result
                // are delivered to the host activity, not to this fragment.
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_tjyy")) {

                // Same pattern as the branch above, differing only in config key and title extra;
                // YunJianZhan reads both extras.
                String CtjyyUrl = MobclickAgent.getConfigParams(getActivity(), "c_tjyy");
                Intent startIntent = new Intent(getActivity(), YunJianZhan.class);
                startIntent.putExtra("uriStr", CtjyyUrl);
                startIntent.putExtra("title", "胎教音乐");
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_riji")) {
                // Each native-feature branch logs its own event id before handing control to the
                // matching init method on Gestation, which switches the content the host shows.
                MobclickAgent.onEvent(mActivity, "10029");
                ((Gestation) getActivity()).initDiaryView();
            }
            if (item.get("ItemText").equals("c_checkdate")) {
                MobclickAgent.onEvent(mActivity, "10001");
                ((Gestation) getActivity()).initCheckDateView();
            }
            if (item.get("ItemText").equals("c_check")) {
                MobclickAgent.onEvent(mActivity, "10002");
                ((Gestation) getActivity()).initCheckView();
            }
            if (item.get("ItemText").equals("c_cookbook")) {
                MobclickAgent.onEvent(mActivity, "10003");
                ((Gestation) getActivity()).initCookBookView();
            }
            if (item.get("ItemText").equals("c_train")) {
                MobclickAgent.onEvent(mActivity, "10004");
                ((Gestation) getActivity()).initBabyTrainView();
            }
            if (item.get("ItemText").equals("c_bag")) {
                MobclickAgent.onEvent(mActivity, "10005");
                ((Gestation) getActivity()).initBagView();
            }
            if (item.get("ItemText").equals("c_health")) {
                MobclickAgent.onEvent(mActivity, "10011");
                ((Gestation) getActivity()).initHealthView();
            }
            if (item.get("ItemText").equals("c_sex")) {
                MobclickAgent.onEvent(mActivity, "10007");
                ((Gestation) getActivity()).initSexView();
            }
            if (item.get("ItemText").equals("c_weight")) {
                MobclickAgent.onEvent(mActivity, "10008");
                ((Gestation) getActivity()).initWeightView();
            }
            if (item.get("ItemText").equals("c_signs")) {
                MobclickAgent.onEvent(mActivity, "10009");
                ((Gestation) getActivity()).initSignsView();
            }
            if (item.get("ItemText").equals("c_blood")) {
                MobclickAgent.onEvent(mActivity, "10010");
                ((Gestation) getActivity()).initBloodView();
            }
            if (item.get("ItemText").equals("c_nono")) {
                MobclickAgent.onEvent(mActivity, "10006");
                ((Gestation) getActivity()).initNonoView();
            }
            if (item.get("ItemText").equals("c_name")) {
                MobclickAgent.onEvent(mActivity, "10012");
                ((Gestation) getActivity()).initNameView();
            }
            if (item.get("ItemText").equals("c_yuezi")) {
                MobclickAgent.onEvent(mActivity, "10013");
                ((Gestation) getActivity()).initYueziView();
            }

            //依次显示提示语，全部显示完后尝试弹出插屏广告并从头开始
            if (item.get("ItemText").equals("c_click")) {
                // The event is logged on every c_click tap, including the tap that shows no
                // message and tries the ad.
                MobclickAgent.onEvent(mActivity, "10014");
                // Each c_click press shows infos[infoIndex] and advances infoIndex. The press after
                // the last message (infoIndex == infos.length) shows no message; it tries the
                // interstitial ad and resets infoIndex to 0. So one full cycle takes
                // infos.length + 1 presses.
                if (infoIndex < infos.length) {
                    // Gravity.CENTER with zero offsets puts the message in the middle of the
                    // screen rather than at the default bottom position.
                    Toast toast = Toast.makeText(getActivity(), infos[infoIndex], Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    infoIndex++;
                } else {
                    // The returned flag tells whether an interstitial was shown, and the thank-you
                    // toast appears only in that case.
                    boolean hasPopAd = CommonUtil.initChaPingAd(mActivity);
                    if (hasPopAd) {
                        Toast toast = Toast.makeText(getActivity(), "感谢您的支持，您可以选择轻轻敲一下广告，鼓励一下我们，您还可以选择飘过~~~", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    // The reset sits outside the hasPopAd check, so the messages start again from
                    // the first entry whether or not an ad appeared.
                    infoIndex = 0;
                }

            }
            if (item.get("ItemText").equals("c_next")) {
                MobclickAgent.onEvent(mActivity, "10015");
                // Only shows a toast; it starts no activity and calls nothing on the host.
                Toast toast = Toast.makeText(getActivity(), "小伙伴们耐心等等吧，下次和你相见~~~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (item.get("ItemText").equals("c_mami")) {
                MobclickAgent.onEvent(mActivity, "10020");
                // Unlike the other YunJianZhan branches, no title extra is added here, so the
                // target activity gets only uriStr.
                String mamiUri = MobclickAgent.getConfigParams(getActivity(), "mamiUri");
                Intent startIntent = new Intent(getActivity(), YunJianZhan.class);
                startIntent.putExtra("uriStr", mamiUri);
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_promotion")) {
                MobclickAgent.onEvent(mActivity, "10021");
                // Starts PromotionActivity with no extras, again through the host activity with
                // request code 0.
                Intent startIntent = new Intent(getActivity(), PromotionActivity.class);
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_cs")) {
                MobclickAgent.onEvent(mActivity, "10020");

                // The config key c_yqcs differs from the tile key c_cs, so the lookup uses its own
                // key rather than the tile text.
                String YqcsUrl = MobclickAgent.getConfigParams(getActivity(), "c_yqcs");
                Intent startIntent = new Intent(getActivity(), YunJianZhan.class);
                startIntent.putExtra("uriStr", YqcsUrl);
                startIntent.putExtra("title", "孕期资讯");
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_cjbg")) {
                MobclickAgent.onEvent(mActivity, "10030");
                // The URL is fetched on every tap, so the current value of the c_cjbg online
                // parameter is used each time.
                String CjbgUrl = MobclickAgent.getConfigParams(getActivity(), "c_cjbg");
                Intent startIntent = new Intent(getActivity(), YunJianZhan.class);
                startIntent.putExtra("uriStr", CjbgUrl);
                startIntent.putExtra("title", "产检报告分析");
                getActivity().startActivityForResult(startIntent, 0);
            }
            if (item.get("ItemText").equals("c_zsk")) {
                MobclickAgent.onEvent(mActivity, "10022");
                String CjbgUrl = MobclickAgent.getConfigParams(getActivity(), "c_zsk");
                // This branch opens the page through CommonUtil.startWebViewActivityByUrl instead
                // of YunJianZhan, passing the title and URL directly along with two boolean flags.
                CommonUtil.startWebViewActivityByUrl(mActivity, "孕期知识库", CjbgUrl, true, true);
            }
        }
    }

    /**
     * Shown strictly in array order by the c_click branch, so the sequence carries meaning. For
     * example, each numbered tip such as "1." is followed by its explanation. Reordering,
     * inserting or removing entries changes the story and how many taps a cycle takes.
     */
    String infos[] = {"嘻嘻，上当了，什么都木有，再点下试试吗？", "保护好小宝宝，不能让ta输在起跑线上哦", "保持一个好心情，情绪不能有太大波动", "别点了，没什么了~~", "该干撒干撒去吧~~", "都说了情绪不能有太大波动，怎么还点呢？", "妈妈不能乱吃药哦", "记得定期去做产前检查", "这次真的没什么了~~~", "还不信？", "这是要疯狂的节奏吗？", "求求你，别点了，带着宝宝去欣赏大自然吧~", "大自然是美的最高境界~~", "再点，就别怪我不客气了。。。", "再点，后果自负哦~~", "嘘，亲，告诉你个秘密", "怀孕了，一定要看好你老公捂嘴偷笑_(┐「ε:)_ _(:3 」∠)_ (￣y▽￣)~*",
            "男人在这个季节最容易那什么了。。你懂得", "儿子每天都笑的很开心", "我问儿子你为什么每天都那么开心？", "老公说，因为他没老婆~~", "传说中。。。很久很久以前", "有两个宝妈在一起聊天~~", "真巧啊，我们两个竟然同时怀孕了！", "给以后的孩子定个娃娃亲吧~",
            "好呀，好呀，如果我们生的都是男孩？", "就让他们搞基~~", "如果都是女孩，就让她们百合~~", "如果是一男一女就让他们结为兄妹~~~", "好了好了，快去休息会把~~", "把写错了。。。应该是吧吧", "我去，你还点？？？", "好吧，五毛钱再来一段~~",
            "最好不要去挤公交车了，那上面太危险~~", "一不小心就被挤流产了~~", "另一个妈妈说，我才叫倒霉呢，被挤怀孕了~~", "母子是有心灵感应的噢~", "母亲的心理变化对胎儿影响非常大大的", "妈妈要调节好自己的心态~~", "给宝宝营造一个健康的环境", "1.大声唱喜欢的歌", "唱歌会使整个人放松",
            "2.一二三，齐步走", "散步是最能让人放松的运动", "3.找件自己喜欢做的事", "怀孕期间要经常投自己所好", "4.给肚里的宝宝读书", "读读图画书,TA会高兴的", "5.听着舒心的音乐入眠", "音乐会让你心情变好",
            "我是不是太罗嗦了~~", "好了，不说了。。。", "关于孕妇的故事太多太多了~~~", "讲三天三夜都说不完的~~", "亲，你还想听？？吗？", "想听？加QQ群：123456789", "宝妈们都再等着你呢！！", "群里有个妈咪喜欢玩这个游戏~~，(^o^)，",
            "所以，你能够继续点下去~~", "还想点？循环一遍把~~~", "洗洗睡了~~"};

    /**
     * Ranges from 0 to infos.length inclusive; the value infos.length selects the ad branch. It
     * lives only on this fragment instance and is not written to the saved-state Bundle, so a
     * recreated fragment starts again from the first message.
     */
    private int infoIndex = 0;
}
