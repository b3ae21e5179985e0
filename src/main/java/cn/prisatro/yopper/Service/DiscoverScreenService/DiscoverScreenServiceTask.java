/*
 * Stores and reads one integer screen value per logged-in user in the local xUtils database,
 * looked up by the user's id. A lazily created singleton offers two methods: saveDBScreen writes
 * on an AsyncTask, updating the matching row or inserting a new one, while getDBScreen reads on
 * the calling thread and, when nothing is found, works out a default and hands it to saveDBScreen.
 * Both need YPApplication.db and YPApplication.loginUser to be set before they are called.
 */
package cn.prisatro.yopper.Service.DiscoverScreenService;

import android.os.AsyncTask;

import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.data.DiscoverScreenDto;
import cn.prisatro.yopper.utils.DbHelperUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

public class DiscoverScreenServiceTask{


    private static DiscoverScreenServiceTask screenServiceTask;
    /**
     * Creates the instance on first call under a class lock; later calls return the same object.
     */
    public static DiscoverScreenServiceTask getInstance() {
        if (screenServiceTask==null){
            synchronized (DiscoverScreenServiceTask.class) {
                if (screenServiceTask==null){
                    screenServiceTask=new DiscoverScreenServiceTask();
                }
            }}
        return screenServiceTask;
    }



    public void saveDBScreen(final int screen){
        // The database work runs off the calling thread and returns null, and a DbException is
        // only printed, so the caller never learns whether the write succeeded.
        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                try {
                    DiscoverScreenDto dataDb=  YPApplication.db.findFirst(Selector.from(DiscoverScreenDto.class).where("UserId"," =",YPApplication.loginUser.getUserId()));
                    // An existing row for this user is updated, so repeated saves reuse it instead
                    // of adding rows.
                    if (dataDb!=null){
                        dataDb.setUserId(YPApplication.loginUser.getUserId());
                        dataDb.setScreen(screen);
                        YPApplication.db.update(dataDb);
                    }else{
                        DiscoverScreenDto newData=new DiscoverScreenDto();
                        newData.setUserId(YPApplication.loginUser.getUserId());
                        newData.setScreen(screen);
                        YPApplication.db.save(newData);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
    }

    public  int getDBScreen(){
        // -1 means no stored value, and a DbException also leaves it at -1, which triggers the
        // default below.
        int screen=-1;
        try {
           DiscoverScreenDto dataDb=  YPApplication.db.findFirst(Selector.from(DiscoverScreenDto.class).where("UserId"," =",YPApplication.loginUser.getUserId()));
            if (dataDb!=null){
                screen=dataDb.getScreen();
            }
        } catch (DbException e) {
            e.printStackTrace();
            screen=-1;
        }
        if(-1==screen){
            // No stored filter: derive the default from the user's sex and persist it
            int userid=YPApplication.loginUser.getUserId();
            BaseUser baseUser= DbHelperUtils.getBaseUser(userid);
            if (baseUser!=null){
                int sex=baseUser.getSex();
                // Example: sex 1 gives 2, sex 2 gives 1, any other sex or a missing user gives 0.
                if (sex==1){
                    screen=2;
                }else if (sex==2){
                    screen=1;
                }else {
                    screen=0;
                }
                LogUtils.e("--------性别查不出是对象是="+screen);
            }else{
                LogUtils.e("性别查不出是对象是空的");
                screen=0;
            }
            LogUtils.e("========性别查不出是对象是="+screen);
            // The save runs in the background, so this value is returned before it is stored, and
            // a call made right away may derive it again.
            DiscoverScreenServiceTask.getInstance().saveDBScreen(screen);
        }
        return screen;
    }


}
