/*
 * Runs a network diagnosis of the data card and shows each result as it arrives. start launches a
 * worker thread that works through six steps in order: mobile network IP, Wi-Fi local IP, DNS
 * servers, then pings of the gateway, the first DNS server and the host of URLAPI.COMMONURL. Each
 * result reaches the UI thread through post, which fills the matching row, and the last one calls
 * stop. The ICCID is filled separately, from the "bean" extra or a server query. The stop button
 * toggles between stopping and restarting, and a typed address can be pinged on its own thread at
 * any time.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.support.v4.widget.NestedScrollView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.tm.gmy.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

/**
 * Super diagnosis of the card's network: network and local IP, DNS, the card's ICCID, then pings of
 * the gateway, the DNS server and the app's server, one after another; any address can be pinged
 * on demand.
 */
public class SuperZdActivity extends BaseTitleActivity {
    TextView searchHead;
    ImageView titlebarImgKefu;
    TextView superTvNetworkip;
    TextView superTvLocalip;
    TextView superTvDns;
    TextView superTvIccid;
    TextView superTvPingstatus1;
    TextView superTvPinginfo1;
    TextView superTvPingstatus2;
    TextView superTvPinginfo2;
    TextView superTvPingstatus3;
    TextView superTvPinginfo3;
    TextView superTvPinginfo4;
    TextView superTvStop;
    ProgressBar superBarNetworkip;
    ProgressBar superBarLocalip;
    ProgressBar superBarDns;
    ProgressBar superBarIccid;
    ProgressBar superBarStatus1;
    ProgressBar superBarStatus2;
    ProgressBar superBarStatus3;
    ProgressBar superBarDiy;
    EditText superEdtDiy;
    TextView superTvDiyping;
    NestedScrollView superScrollView;

    private ProgressBar[] bars;
    private TextView[] results;
    private TextView[] infos;
    // The thread running the steps; null when stopped or finished.
    private volatile Thread worker;
    /**
     * The ping process currently running, kept so stop and onDestroy can kill it; the
     * typed-address ping also stores its process here.
     */
    private volatile Process process;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_zd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("超级诊断");
        // The three arrays are indexed by step, 0 to 5; infos holds null for the first three
        // steps, which give a single value and no ping details.
        bars = new ProgressBar[]{superBarNetworkip, superBarLocalip, superBarDns, superBarStatus1, superBarStatus2, superBarStatus3};
        results = new TextView[]{superTvNetworkip, superTvLocalip, superTvDns, superTvPingstatus1, superTvPingstatus2, superTvPingstatus3};
        infos = new TextView[]{null, null, null, superTvPinginfo1, superTvPinginfo2, superTvPinginfo3};
        superBarDiy.setVisibility(View.GONE);
        // When the card is passed in, its ICCID is shown at once; otherwise it is queried by the
        // stored phone number.
        LiuliangkaStatisBean bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            loadCard();
        } else {
            showIccid(bean.iccid);
        }
        start();
    }

    private void loadCard() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        new LiuLiangKaRequest().queryModel("Transfer/QueryCardInfo", LiuliangkaStatisBean.class, paramMap, new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
            @Override
            public void success(LiuliangkaStatisBean model) {
                if (!isDestroy) showIccid(model.iccid);
            }

            @Override
            public void login(String msg) {
                // On a login or fail reply the message takes the ICCID's place, so the row stops
                // loading either way.
                if (!isDestroy) showIccid(msg);
            }

            @Override
            public void fail(String msg) {
                if (!isDestroy) showIccid(msg);
            }
        });
    }

    private void showIccid(String text) {
        superBarIccid.setVisibility(View.GONE);
        superTvIccid.setText(text);
    }

    // Runs the six steps in order on a worker thread; stop ends it between steps.
    private void start() {
        // Shows all six progress bars and relabels the button so the next click stops the run.
        superTvStop.setText("停止诊断");
        for (ProgressBar bar : bars) {
            bar.setVisibility(View.VISIBLE);
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the addresses from the Wi-Fi DHCP info; a null reply becomes an empty
                // DhcpInfo whose fields are all 0, so each address step shows "无" and each ping
                // reports no address.
                DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
                if (dhcp == null) {
                    dhcp = new DhcpInfo();
                }
                // The loop ends as soon as worker no longer points at this thread, which happens
                // when stop clears it or a new start replaces it; a step that is already running
                // is finished first.
                for (int i = 0; i < bars.length && worker == Thread.currentThread(); i++) {
                    String[] r;
                    switch (i) {
                        case 0:
                            r = new String[]{networkIp()};
                            break;
                        case 1:
                            r = new String[]{ip(dhcp.ipAddress)};
                            break;
                        case 2:
                            r = new String[]{ip(dhcp.dns1) + " / " + ip(dhcp.dns2)};
                            break;
                        case 3:
                            r = ping(ip(dhcp.gateway));
                            break;
                        case 4:
                            r = ping(ip(dhcp.dns1));
                            break;
                        default:
                            r = ping(Uri.parse(URLAPI.COMMONURL).getHost());
                    }
                    // Results go to the UI thread, since views can only be changed there.
                    post(i, r);
                }
            }
        });
        worker.start();
    }

    private void post(final int i, final String[] r) {
        // Captured on the worker thread so the UI side can tell whether this run is still current.
        final Thread self = Thread.currentThread();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops results that arrive after the screen is destroyed or after this run was
                // stopped or replaced, so an old run never overwrites a new one.
                if (isDestroy || worker != self) return;
                bars[i].setVisibility(View.GONE);
                results[i].setText(r[0]);
                if (infos[i] != null) {
                    infos[i].setText(r[1]);
                }
                superScrollView.fullScroll(View.FOCUS_DOWN);
                // The sixth step was the last, so the run is wound down and the button offers a
                // restart.
                if (i == bars.length - 1) {
                    stop();
                }
            }
        });
    }

    private void stop() {
        // Clearing worker ends the loop between steps; destroying the process ends a ping in
        // progress so the worker stops waiting on it.
        worker = null;
        if (process != null) {
            process.destroy();
        }
        for (ProgressBar bar : bars) {
            bar.setVisibility(View.GONE);
        }
        superTvStop.setText("重新诊断");
    }

    private static String ip(int address) {
        // A zero address counts as none and is shown as "无"; ping treats "无" as no address.
        return address == 0 ? "无" : Formatter.formatIpAddress(address);
    }

    // IPv4 addresses of the interfaces other than loopback and Wi-Fi, i.e. those of the mobile network.
    private static String networkIp() {
        // Addresses are separated by spaces; an error while listing keeps whatever was found
        // before it, and finding nothing gives "无".
        StringBuilder sb = new StringBuilder();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || ni.getName().startsWith("wlan")) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        sb.append(address.getHostAddress()).append(' ');
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.length() == 0 ? "无" : sb.toString().trim();
    }

    // Returns {status, summary lines of the ping output}.
    private String[] ping(String host) {
        // A null or "无" host returns at once without starting a process; for example, a gateway of
        // 0 gives {"异常", "无地址"}.
        if (host == null || host.equals("无")) {
            return new String[]{"异常", "无地址"};
        }
        try {
            // Sends 3 echo requests and gives up after 5 seconds, so one ping step waits at most
            // about that long.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-w", "5", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder info = new StringBuilder(host);
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the host and the summary lines, the packet counts and the min/avg
                // round-trip line, are kept.
                if (line.contains("packet") || line.contains("min/avg")) {
                    info.append('\n').append(line);
                }
            }
            // Exit code 0 means ping got replies and gives 正常; any other code, including that of a
            // killed process, gives 异常.
            return new String[]{process.waitFor() == 0 ? "正常" : "异常", info.toString()};
        } catch (Exception e) {
            // Any failure to run or read ping gives 异常 with the host and the exception message.
            return new String[]{"异常", host + "\n" + e.getMessage()};
        }
    }

    public void onViewClicked(View view) {
        // The stop button toggles: a running diagnosis is stopped, and a stopped one starts again
        // from step 0.
        if (view.getId() == R.id.super_tv_stop) {
            if (worker != null) {
                stop();
            } else {
                start();
            }
            return;
        }
        // Any other click pings the typed address; an empty field only shows a message.
        final String host = superEdtDiy.getText().toString().trim();
        if (host.isEmpty()) {
            displayMessage("请输入要诊断的地址");
            return;
        }
        superBarDiy.setVisibility(View.VISIBLE);
        // Runs off the UI thread because ping blocks until it exits; the result appears under the
        // typed-address field as the status followed by the details.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] r = ping(host);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroy) return;
                        superBarDiy.setVisibility(View.GONE);
                        superTvPinginfo4.setText(r[0] + "\n" + r[1]);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the worker's loop stops and any running ping is killed
        // along with the screen.
        worker = null;
        if (process != null) {
            process.destroy();
        }
        super.onDestroy();
    }
}
