package client.xiudian_overseas.base.net

/**
 * 常量类
 */
object ConstantProBaseUtil {

    /**
     * 版本：是否是测试环境
     */
    const val IS_DEBUG = true

}
