// Stands in for the remote music service's content database (part of the server replacement
// under stubs/server): a small catalogue of singers, albums, songs, MVs, charts, song lists,
// radios, music boxes, subjects, banners, hot words, help text, a version, splash entries and
// push messages, made in code from the short tables below.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Catalogue {
    static final class Singer {
        String id, name, categoryid, letter;
        int hot;
        final List<Album> albums = new ArrayList<Album>();
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Album {
        String id, name, lang, publishtime, style;
        Singer singer;
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Song {
        String id, contentid, name;
        Singer singer;
        Album album;
        int seconds, hot;
    }

    static final class Mv {
        String id, contentid, name;
        Song song;
        int hot;
    }

    static final class Board {
        String id, name, desc;
        int bustype;
        final List<Object> items = new ArrayList<Object>();
    }

    static final class SongList {
        String id, title, author, desc, tag, createtime;
        int listennum, score;
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Radio {
        String id, title, tag, desc;
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Box {
        String id, code, name, validdate, type;
        int price;
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Subject {
        String id, name, summary;
        final List<Song> songs = new ArrayList<Song>();
    }

    static final class Banner {
        int id, opentype;
        String name, type, link;
        Subject subject;
    }

    static final class Push {
        int id;
        String typeid, title, content, url, time;
        Subject subject;
    }

    static final String[][] CATEGORIES = {{"1", "华语男歌手"}, {"2", "华语女歌手"}, {"3", "乐队组合"}, {"4", "欧美歌手"}};
    private static final String[][] SINGERS = {
        {"林一凡", "1", "L"}, {"苏晴", "2", "S"}, {"陈小北", "1", "C"}, {"夏沫", "2", "X"},
        {"蓝调乐队", "3", "L"}, {"星河组合", "3", "X"}, {"Tom Reed", "4", "T"}, {"Anna Lee", "4", "A"}};
    private static final String[] WORD1 = {"晨光", "远方", "夏夜", "微风", "雨后", "星空", "海边", "旧街", "青春", "归途", "月光", "花开"};
    private static final String[] WORD2 = {"之歌", "来信", "小调", "回忆"};
    private static final String[] ALBUM_WORD = {"第一站", "城市", "拾光", "白日梦", "蓝色", "漫游", "独白", "出发"};

    static final int VERSION_CODE = 2;
    static final String VERSION_NAME = "1.1";
    static final String VERSION_INFO = "1. 优化播放体验\n2. 修正已知问题";
    static final String HELP = "一、如何在线听歌：在乐库中点选歌曲即可播放。\n二、如何设置彩铃：在歌曲菜单中选择“设为彩铃”。\n"
            + "三、如何制作DIY铃音：点击首页上方的录音按钮，录制后上传并设为彩铃。\n四、如何修改昵称：在“我的”页面点击昵称。";

    final List<Singer> singers = new ArrayList<Singer>();
    final List<Album> albums = new ArrayList<Album>();
    final List<Song> songs = new ArrayList<Song>();
    final List<Mv> mvs = new ArrayList<Mv>();
    final List<Board> boards = new ArrayList<Board>();
    final List<SongList> songLists = new ArrayList<SongList>();
    final List<Radio> radios = new ArrayList<Radio>();
    final List<Box> boxes = new ArrayList<Box>();
    final List<Subject> subjects = new ArrayList<Subject>();
    final List<Banner> banners = new ArrayList<Banner>();
    final List<Push> pushes = new ArrayList<Push>();
    final List<String> hotWords = new ArrayList<String>();

    Catalogue() {
        for (int s = 0; s < SINGERS.length; s++) {
            Singer singer = new Singer();
            singer.id = String.valueOf(101 + s);
            singer.name = SINGERS[s][0];
            singer.categoryid = SINGERS[s][1];
            singer.letter = SINGERS[s][2];
            singer.hot = (s * 53) % 100;
            singers.add(singer);
            for (int a = 0; a < 2; a++) {
                int ai = s * 2 + a;
                Album album = new Album();
                album.id = String.valueOf(301 + ai);
                album.name = ALBUM_WORD[ai % ALBUM_WORD.length] + (a == 0 ? "" : " II");
                album.lang = s >= 6 ? "欧美" : (ai % 5 == 3 ? "粤语" : "国语");
                album.publishtime = String.format("2013-%02d-%02d", 1 + ai % 12, 1 + (ai * 7) % 28);
                album.style = s >= 6 ? "流行/欧美" : "流行";
                album.singer = singer;
                albums.add(album);
                singer.albums.add(album);
                for (int k = 0; k < 3; k++) {
                    int i = ai * 3 + k;
                    Song song = new Song();
                    song.id = String.valueOf(1001 + i);
                    song.contentid = "6" + song.id;
                    song.name = WORD1[i % 12] + WORD2[i / 12];
                    song.singer = singer;
                    song.album = album;
                    song.seconds = 20 + (i * 7) % 46;
                    song.hot = (i * 37) % 100;
                    songs.add(song);
                    album.songs.add(song);
                    singer.songs.add(song);
                }
            }
        }
        for (int i = 0; i < 12; i++) {
            Mv mv = new Mv();
            mv.song = songs.get(i * 4);
            mv.id = String.valueOf(2001 + i);
            mv.contentid = "7" + mv.id;
            mv.name = mv.song.name + " MV";
            mv.hot = (i * 29) % 100;
            mvs.add(mv);
        }
        // charts of songs (bustype 1)
        board("49", "新歌榜", "最新发行的歌曲", 1, byNewest(songs));
        board("68", "热歌榜", "最受欢迎的歌曲", 1, byHot(songs).subList(0, 40));
        List<Object> chinese = new ArrayList<Object>();
        List<Object> western = new ArrayList<Object>();
        for (Song s : byHot(songs)) {
            (s.singer.categoryid.equals("4") ? western : chinese).add(s);
        }
        board("50", "华语榜", "华语歌曲排行", 1, chinese);
        board("51", "欧美榜", "欧美歌曲排行", 1, western);
        // music boxes (bustype 3)
        for (int b = 0; b < 6; b++) {
            Box box = new Box();
            box.id = String.valueOf(501 + b);
            box.code = "MB" + box.id;
            box.name = WORD1[(b * 5) % 12] + "音乐盒";
            box.price = 300 + b * 100;
            box.validdate = "2027-12-31";
            box.type = String.valueOf(1 + b % 2);
            for (int k = 0; k < 5; k++) {
                box.songs.add(songs.get((b * 7 + k * 5) % songs.size()));
            }
            boxes.add(box);
        }
        board("30", "音乐盒", "精选彩铃音乐盒", 3, new ArrayList<Object>(boxes));
        // MV boards (bustype 4)
        List<Mv> mvNew = new ArrayList<Mv>(mvs);
        Collections.reverse(mvNew);
        List<Mv> mvHot = new ArrayList<Mv>(mvs);
        Collections.sort(mvHot, new Comparator<Mv>() {
            public int compare(Mv a, Mv b) {
                return b.hot - a.hot;
            }
        });
        List<Object> mvChinese = new ArrayList<Object>();
        List<Object> mvWestern = new ArrayList<Object>();
        List<Object> mvLive = new ArrayList<Object>();
        for (int i = 0; i < mvs.size(); i++) {
            Mv mv = mvs.get(i);
            (mv.song.singer.categoryid.equals("4") ? mvWestern : mvChinese).add(mv);
            if (i % 2 == 0) mvLive.add(mv);
        }
        board("11", "最新MV", "最新上线的MV", 4, new ArrayList<Object>(mvNew));
        board("10", "热门MV", "最多观看的MV", 4, new ArrayList<Object>(mvHot));
        board("21", "华语MV", "华语MV", 4, mvChinese);
        board("22", "欧美MV", "欧美MV", 4, mvWestern);
        board("23", "现场MV", "现场演出", 4, mvLive);
        // song lists
        String[] tags = {"流行", "轻音乐", "怀旧", "运动", "夜晚"};
        for (int l = 0; l < 25; l++) {
            SongList list = new SongList();
            list.id = String.valueOf(801 + l);
            list.title = WORD1[l % 12] + (l < 12 ? "精选" : "时光") + (l >= 24 ? "合辑" : "");
            list.author = l % 3 == 0 ? "乐库编辑" : SINGERS[l % 8][0] + "的听众";
            list.desc = "收录" + list.title + "相关的好歌";
            list.tag = tags[l % tags.length];
            list.createtime = String.format("2014-%02d-%02d 10:%02d:00", 1 + l % 12, 1 + (l * 3) % 28, l);
            list.listennum = 100 + (l * 97) % 900;
            list.score = (l * 41) % 100;
            int n = 8 + (l * 5) % 17;
            for (int k = 0; k < n; k++) {
                list.songs.add(songs.get((l * 11 + k * 7) % songs.size()));
            }
            songLists.add(list);
        }
        String[][] radioTable = {{"清晨电台", "轻松"}, {"午后咖啡", "慵懒"}, {"运动节拍", "动感"}, {"深夜情歌", "抒情"},
            {"怀旧金曲", "经典"}, {"欧美流行", "欧美"}};
        for (int r = 0; r < radioTable.length; r++) {
            Radio radio = new Radio();
            radio.id = String.valueOf(901 + r);
            radio.title = radioTable[r][0];
            radio.tag = radioTable[r][1];
            radio.desc = radio.title + "，为你连续播放" + radio.tag + "的歌";
            for (int k = 0; k < 12; k++) {
                radio.songs.add(songs.get((r * 13 + k * 5) % songs.size()));
            }
            radios.add(radio);
        }
        Subject s1 = subject("401", "夏日清凉歌单", "炎炎夏日的清凉好歌");
        for (int k = 0; k < 15; k++) s1.songs.add(songs.get((k * 3 + 2) % songs.size()));
        // a subject is a list of songs: the songs of the first music boxes, the year's newest and hottest
        Subject s2 = subject("402", "彩铃音乐盒专区", "热门音乐盒里的好歌");
        for (Box b : boxes.subList(0, 4)) {
            for (Song song : b.songs) {
                if (!s2.songs.contains(song)) s2.songs.add(song);
            }
        }
        Subject s3 = subject("403", "年度回顾", "一年来的好歌回顾");
        for (int k = 0; k < 10; k++) {
            s3.songs.add(songs.get(songs.size() - 1 - k));
            if (!s3.songs.contains(byHot(songs).get(k))) s3.songs.add(byHot(songs).get(k));
        }
        banner(1, "夏日清凉歌单", "1", 0, s1, null);
        banner(2, "彩铃音乐盒专区", "1", 0, s2, null);
        banner(3, "新版本上线", "0", 1, null, "/web/news.html");
        banner(4, "年度回顾", "1", 0, s3, null);
        push(1, "1001", "欢迎使用", "新版本带来更好的听歌体验", null, null, "2014-06-01 09:00:00");
        push(2, "1003", "夏日清凉歌单", "为你准备了夏日好歌", null, s1, "2014-06-02 09:00:00");
        push(3, "1002", "活动公告", "彩铃音乐盒限时推荐", "/web/news.html", null, "2014-06-03 09:00:00");
        push(4, "1008", "会员特惠", "开通会员畅享高品质音乐", null, null, "2014-06-04 09:00:00");
        push(5, "1009", "活动专区", "在浏览器中查看最新活动", "/web/news.html", null, "2014-06-05 09:00:00");
        for (int i = 0; i < 5; i++) {
            hotWords.add(singers.get(i).name);
            hotWords.add(byHot(songs).get(i).name);
        }
    }

    private void board(String id, String name, String desc, int bustype, List<?> items) {
        Board b = new Board();
        b.id = id;
        b.name = name;
        b.desc = desc;
        b.bustype = bustype;
        b.items.addAll(items);
        boards.add(b);
    }

    private Subject subject(String id, String name, String summary) {
        Subject s = new Subject();
        s.id = id;
        s.name = name;
        s.summary = summary;
        subjects.add(s);
        return s;
    }

    private void banner(int id, String name, String type, int opentype, Subject subject, String link) {
        Banner b = new Banner();
        b.id = id;
        b.name = name;
        b.type = type;
        b.opentype = opentype;
        b.subject = subject;
        b.link = link;
        banners.add(b);
    }

    private void push(int id, String typeid, String title, String content, String url, Subject subject, String time) {
        Push p = new Push();
        p.id = id;
        p.typeid = typeid;
        p.title = title;
        p.content = content;
        p.url = url;
        p.subject = subject;
        p.time = time;
        pushes.add(p);
    }

    static List<Song> byHot(List<Song> in) {
        List<Song> out = new ArrayList<Song>(in);
        Collections.sort(out, new Comparator<Song>() {
            public int compare(Song a, Song b) {
                return b.hot - a.hot;
            }
        });
        return out;
    }

    private static List<Object> byNewest(List<Song> in) {
        List<Song> out = new ArrayList<Song>(in);
        Collections.sort(out, new Comparator<Song>() {
            public int compare(Song a, Song b) {
                return b.album.publishtime.compareTo(a.album.publishtime);
            }
        });
        return new ArrayList<Object>(out);
    }

    Song song(String id) {
        if (id == null) return null;
        for (Song s : songs) {
            if (s.id.equals(id) || s.contentid.equals(id)) return s;
        }
        return null;
    }

    Mv mv(String id) {
        if (id == null) return null;
        for (Mv m : mvs) {
            if (m.id.equals(id) || m.contentid.equals(id)) return m;
        }
        return null;
    }

    /** The song whose name and singer match; the name alone when the singer matches none. */
    Song songByName(String name, String singer) {
        Song byName = null;
        for (Song s : songs) {
            if (s.name.equals(name)) {
                if (s.singer.name.equals(singer)) return s;
                if (byName == null) byName = s;
            }
        }
        return byName;
    }

    <T> T find(List<T> list, String id) {
        for (T t : list) {
            String tid = t instanceof Singer ? ((Singer) t).id : t instanceof Album ? ((Album) t).id
                    : t instanceof Board ? ((Board) t).id : t instanceof SongList ? ((SongList) t).id
                    : t instanceof Radio ? ((Radio) t).id : t instanceof Box ? ((Box) t).id
                    : t instanceof Subject ? ((Subject) t).id : null;
            if (tid != null && tid.equals(id)) return t;
        }
        return null;
    }
}
