package client.xiudian_overseas.base.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment的基础类：布局、参数、初始化和懒加载
 *
 * lazyLoad runs each time the fragment becomes visible once its view exists: on creation when
 * shown, on a ViewPager page becoming current, and (in subclasses that forward onHiddenChanged)
 * on a tab being shown again.
 */
abstract class BaseFragment : Fragment() {

    /**
     * onCreateView创建的根布局
     */
    protected var getCreateView: View? = null

    protected var selectedLanguage: String = "zh" //默认是中文

    //是否对用户可见
    private var isVisibleToUser = false

    //布局是否已创建
    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { argumentsParam(it) }
        initViewInstanceState(savedInstanceState)
        // Only fragments that declare @Subscribe methods are registered; EventBus rejects others.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getCreateView = inflater.inflate(initLayoutRes(), container, false)
        return getCreateView
    }

    /**
     * initView runs here, after onCreateView has returned, so getView() and the synthetic view
     * properties already work inside it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        isViewCreated = true
        if (userVisibleHint && !isHidden) {
            setVisible(true)
            onVisible()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            setVisible(true)
            onVisible()
        } else {
            setVisible(false)
            onUnVisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        getCreateView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 记录是否对用户可见
     */
    fun setVisible(isVisible: Boolean) {
        this.isVisibleToUser = isVisible
    }

    /**
     * 根布局（support Fragment 28.0.0 没有 requireView）：onCreateView之后、onDestroyView之前可用
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view yet (or any more)")

    /**
     * 变为可见：布局已创建时懒加载
     */
    protected open fun onVisible() {
        if (isViewCreated && isVisibleToUser) {
            lazyLoad()
        }
    }

    /**
     * 变为不可见
     */
    protected open fun onUnVisible() {
    }

    /**
     * 当前语言是否为非中文
     */
    protected fun isVisiableEnLayout(): Boolean {
        return !selectedLanguage.contains("zh")
    }

    private fun hasSubscriber(): Boolean {
        return javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
    }

    /**
     * 子类通过覆写该方法来初始化布局
     */
    abstract fun initLayoutRes(): Int

    /**
     * 在这里获取Fragment传递进来的参数（有参数时调用）
     */
    protected abstract fun argumentsParam(arguments: Bundle)

    /**
     * 在这里实现Fragment的变量初始化操作
     */
    protected abstract fun initViewInstanceState(savedInstanceState: Bundle?)

    /**
     * 在这里实现Fragment的UI初始化
     */
    abstract fun initView(view: View)

    /**
     * 懒加载：可见时加载数据
     */
    protected abstract fun lazyLoad()
}
