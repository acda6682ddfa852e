// Stand-in for the AMap search server (com.amap.api.services): the small local place list that
// the POI search and the location stand-in work on, with distances and the nearest place.
package com.amap.api.services.core

internal class Place(
    val name: String, val address: String, val province: String, val city: String,
    val district: String, val cityCode: String, val lat: Double, val lng: Double
)

/**
 * Searches and location fixes here draw only on the places listed in DATA below, unlike the AMap
 * search service, which answers from its server's own data.
 */
internal object Places {
    /** name|street address|province|city|district|city code|latitude|longitude */
    private const val DATA = """
深圳市民中心|福田区福中三路|广东省|深圳市|福田区|0755|22.5431|114.0579
莲花山公园|福田区红荔路6030号|广东省|深圳市|福田区|0755|22.5537|114.0563
华强北步行街|福田区华强北路|广东省|深圳市|福田区|0755|22.5445|114.0857
福田口岸|福田区福强路|广东省|深圳市|福田区|0755|22.5144|114.0686
会展中心|福田区福华三路|广东省|深圳市|福田区|0755|22.5355|114.0594
东门老街|罗湖区解放路|广东省|深圳市|罗湖区|0755|22.5464|114.1197
罗湖口岸|罗湖区人民南路|广东省|深圳市|罗湖区|0755|22.5329|114.1132
世界之窗|南山区深南大道9037号|广东省|深圳市|南山区|0755|22.5362|113.9735
欢乐谷|南山区侨城西街18号|广东省|深圳市|南山区|0755|22.5403|113.9824
深圳大学|南山区南海大道3688号|广东省|深圳市|南山区|0755|22.5357|113.9347
海岸城|南山区文心五路33号|广东省|深圳市|南山区|0755|22.5170|113.9359
深圳湾公园|南山区滨海大道|广东省|深圳市|南山区|0755|22.5085|113.9465
深圳北站|龙华区致远中路|广东省|深圳市|龙华区|0755|22.6093|114.0291
深圳宝安国际机场|宝安区航站四路|广东省|深圳市|宝安区|0755|22.6393|113.8107
大梅沙海滨公园|盐田区盐梅路|广东省|深圳市|盐田区|0755|22.5950|114.3060
广州塔|海珠区阅江西路222号|广东省|广州市|海珠区|020|23.1066|113.3245
天河城|天河区天河路208号|广东省|广州市|天河区|020|23.1320|113.3228
北京路步行街|越秀区北京路|广东省|广州市|越秀区|020|23.1263|113.2701
广州南站|番禺区石壁街道|广东省|广州市|番禺区|020|22.9888|113.2693
天安门广场|东城区东长安街|北京市|北京市|东城区|010|39.9031|116.3976
北京西站|丰台区莲花池东路118号|北京市|北京市|丰台区|010|39.8950|116.3220
三里屯太古里|朝阳区三里屯路19号|北京市|北京市|朝阳区|010|39.9334|116.4537
中关村广场|海淀区中关村大街|北京市|北京市|海淀区|010|39.9837|116.3164
外滩|黄浦区中山东一路|上海市|上海市|黄浦区|021|31.2400|121.4900
人民广场|黄浦区人民大道|上海市|上海市|黄浦区|021|31.2304|121.4737
东方明珠|浦东新区世纪大道1号|上海市|上海市|浦东新区|021|31.2397|121.4998
上海虹桥站|闵行区申贵路1500号|上海市|上海市|闵行区|021|31.1944|121.3206
"""

    val all: List<Place> = DATA.trim().lines().map { line ->
        val f = line.split('|')
        Place(f[0], f[1], f[2], f[3], f[4], f[5], f[6].toDouble(), f[7].toDouble())
    }

    /** The default position when no other is set: the first place. */
    val default get() = all[0]

    /** Great-circle distance in metres. */
    fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a))
    }

    fun nearest(lat: Double, lng: Double): Place = all.minByOrNull { distance(lat, lng, it.lat, it.lng) }!!
}
