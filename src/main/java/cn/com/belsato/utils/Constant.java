package cn.com.belsato.utils;

/**
 * 
 * Title: 常量
 */
public class Constant {

	//登陆验证session 使用key
	public static String SESSION_HOME_LOGIN;
	
	//连接超时
	public static int timeoutConnection = 10000;
	//外部读取数据超时
	public static int timeoutSocket = 12000;
}
