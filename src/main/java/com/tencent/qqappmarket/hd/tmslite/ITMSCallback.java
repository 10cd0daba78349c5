package com.tencent.qqappmarket.hd.tmslite;

/**
 * TMS安全模块的 获取真实数据回调接口
 * 所有方法都是异步的，请保证在此方法中 不要执行耗时操作
 */
public interface ITMSCallback {
	/**
	 * TmsliteManager.bind创建成功时被调用
	 */
	public void onConnected();
	
	/**
	 * 接口已释放时被调用，之后如果要获取QQ手机管家数据需要重新bind()
	 */
	public void onClosed();
	
	/**
	 * TmsliteManager.bind断开时被调用
	 */
	public void onDisconnected();
	
	/**
	 * 病毒扫描数据更新时的回调
	 * @param data 当前的数据
	 */
	public void onDataUpdated(DataHolder data);
	
	/**
	 * 病毒扫描时的回调
	 * @param data 单个Item扫描数据
	 */
	public void onScanItem(PhoneSecurScan data);
	
	/**
	 * 垃圾扫描进度更新
	 * @param progress 扫描进度
	 */
	public void onRubbishProgress(int progress);
	
	/**
	 * 垃圾扫描到垃圾回调
	 * @param sdr 扫描到的垃圾
	 */
	public void onRubbishFound(SDRubbish sdr);
	
	/**
	 * Sent after rubbishScanStarted and rubbishScanning are cleared; a cancelled scan does not
	 * send it.
	 */
	public void onRubbishScanFinished();
	
	/**
	 * 清理结果回调
	 * @param code 结果码
	 */
	public void onCleanResult(int code);
}
