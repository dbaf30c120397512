/*
 * Holds the app's fixed addresses and identifiers as public static final strings with no behavior
 * of its own; RequestApi reads the API endpoints when it builds each request. Three groups are
 * present: full links to site pages, a WeChat app id with an Aliyun ID card OCR endpoint, and API
 * endpoints on the host held by baseUrl. Every endpoint is written out in full rather than joined
 * to baseUrl at run time, so changing the host means editing each one. The three query endpoints
 * end in an open areaid= parameter, so a value concatenated onto them becomes that parameter's
 * value.
 */
package com.obbero.creditchecking;

/**
 * 请求常量接口
 */

public class UrlConstants {

    /**
     * 部分官网链接
     */
    //统计征信社
    public static final String cooperationUrl = "http://pages.sample.example/cooperation.html";
    /**
     * Detail page for a single credit agency, kept beside the list page above; like the other page
     * links it is a complete address, not a path under baseUrl.
     */
    public static final String cooperationDetailUrl = "http://pages.sample.example/cooper-detail.html";
    /**
     * Holds the same string as cooperationUrl, so both names lead to the same page and, being
     * equal literals, refer to the same interned String.
     */
    public static final String cooperationAltUrl = "http://pages.sample.example/cooperation.html";
    // VIP特权url
    public static final String vipUrl = "http://pages.sample.example/vip.html";
    // 客服中心url
    public static final String assistUrl = "http://pages.sample.example/assist.html";
    // 客服中心Url
    public static final String assistAltUrl = "http://pages.sample.example/assist.html";
    /**
     * Another full page link on the same host as the help-center entries around it.
     */
    public static final String mtyUrl = "http://pages.sample.example/mty.html";
    // 注册协议url
    public static final String agreementUrl = "http://pages.sample.example/xieyi.html";
    // 法律法规url
    public static final String lawsUrl = "http://pages.sample.example/laws.html";
    /**
     * 微信APP ID
     */
    public static final String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * 阿里云的识别地址
     */
    public static final String ocrIdCardUrl = "https://dm-51.data.aliyun.com/rest/160601/ocr/ocr_idcard.json";
    //个人综合征信查询
    public static final String searchDataUrl = "https://api.sample.example/Index/searchData?areaid=";
    //订单综合征信查询
    public static final String loanDataUrl = "https://api.sample.example/Index/loanData?areaid=";
    //个人综合征信账户查询
    public static final String indexUserDataUrl = "https://api.sample.example/Index/userData?areaid=";
    /**
     * 接口地址
     */
    //基地址
    public static final String baseUrl = "https://api.sample.example/";
    //空地址
    public static final String emptyUrl = "";
    //版本信息请求
    public static final String versionUrl = "https://api.sample.example/Home/Public/getVersion";
    //注册
    public static final String registerUrl = "https://api.sample.example/Public/register";
    //登录
    public static final String loginUrl = "https://api.sample.example/Public/login";
    //退出
    public static final String logoutUrl = "https://api.sample.example/Public/logout";
    //发送验证码
    public static final String sendSmsUrl = "https://api.sample.example/Public/sendSMS";
    //修改密码
    public static final String resetPassUrl = "https://api.sample.example/Public/resetPass";
    //更新密码
    public static final String updatePassUrl = "https://api.sample.example/Public/updatePass";
    //添加订单
    public static final String addLoanUrl = "https://api.sample.example//Loan/addLoan";
    //保存更新订单
    public static final String saveLoanUrl = "https://api.sample.example/Loan/save";
    //查询订单
    public static final String searchLoanUrl = "https://api.sample.example/Loan/search";
    //查询订单列表
    public static final String loanListUrl = "https://api.sample.example/Loan/loanList";
    //删除订单列表
    public static final String delLoanUrl = "https://api.sample.example/Loan/delList";
    //获取一层地区
    public static final String areaUrl = "https://api.sample.example/Public/area";
    //获取二级地区
    public static final String getAreaUrl = "https://api.sample.example/Public/getArea";
    //获取七牛云存储 token
    public static final String qiniuTokenUrl = "https://api.sample.example/Public/getQiNiuToken";
    //订单详情
    public static final String loanDetailUrl = "https://api.sample.example/Loan/detail";
    //首页获取信息
    public static final String sysDataUrl = "https://api.sample.example/Public/sysData";
    //征信社信息
    public static final String cooperationsUrl = "https://api.sample.example/Public/getCooperations";
    //邀请好友信息
    public static final String userInviteUrl = "https://api.sample.example/User/userInvite";
    //获取用户信息
    public static final String userInfoUrl = "https://api.sample.example/User/getUserInfo";
    //成为审批员工
    public static final String userToCompanyUrl = "https://api.sample.example/User/userToCompany";
    //保存用户信息
    public static final String saveUserUrl = "https://api.sample.example/User/save";
    //统计调用信息
    public static final String searchLogUrl = "https://api.sample.example/User/searchLog";
    //设置JPUSH
    public static final String setJpushUrl = "https://api.sample.example/Public/setJpush";
    //添加用户反馈
    public static final String addSuggestUrl = "https://api.sample.example/Suggest/add";
    //查询征信数据
    public static final String loanSearchUserDataUrl = "https://api.sample.example/LoanSearch/getUserData";
    //查询征信用户典当信息
    public static final String userLoanUrl = "https://api.sample.example/LoanSearch/getUserLoan";
    //查询查询记录
    public static final String searchHistoryUrl = "https://api.sample.example/LoanSearch/getSearchHistory";
    //sys消息
    public static final String sysMsgUrl = "https://api.sample.example/Public/sysMsg";
    //消息列表
    public static final String msgListUrl = "https://api.sample.example/Public/msgList";
    //获取员工列表
    public static final String empListUrl = "https://api.sample.example/Company/empList";
    //添加员工
    public static final String addEmployeeUrl = "https://api.sample.example/Company/addEmployee";
    //删除员工
    public static final String delEmployeeUrl = "https://api.sample.example/Company/delEmployee";
    //完整征信信息
    public static final String debtorInfoUrl = "https://api.sample.example/Loan/debtorInfo";
    //test pay
    public static final String testPayUrl = "https://api.sample.example/admin/testPay";
    //test wx pay
    public static final String testWxPayUrl = "https://api.sample.example/admin/testWxPay";
}
