package com.torsavan.provider.been.bus

import com.torsavan.provider.been.json.MapPOIListBeen

//地址位置图标点击事件
class AdressMarkBus (var poiStr : MapPOIListBeen) {
}
