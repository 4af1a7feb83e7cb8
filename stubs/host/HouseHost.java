// Stand-in for the host app's side that hands the plug-in its city list: it reads the city list the
// host ships (host/city_list.json on the class path) and gives it, with the sub-channel list in its
// "subchannels" part, to CityManager the way the host does.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.model.pojo.subchannel.SubChannelList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class HouseHost {

    private HouseHost() {
    }

    public static void handOverCityList() {
        String json;
        try (InputStream in = HouseHost.class.getResourceAsStream("city_list.json")) {
            if (in == null) {
                throw new IllegalStateException("host/city_list.json is not on the class path");
            }
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        CityManager.getInstance().loadCityList(json);
        SubChannelList list = new Gson().fromJson(
                JsonParser.parseString(json).getAsJsonObject().get("subchannels"), SubChannelList.class);
        CityManager.setSubChannelList(list);
    }
}
