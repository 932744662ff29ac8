/*
 * Holds a fixed catalog of short nudge texts in one public constant, built once when the class is
 * first initialized. Each entry pairs a three-digit id from E001 to E101 with its text. The class
 * is abstract and declares nothing else, so it cannot be instantiated and only serves as a holder
 * for that constant. Many texts carry the literal tokens [app] and [schedule]: some have both, as
 * in E001, and some have neither, as in E008. Nothing here replaces those tokens, so anyone
 * reading the list gets them as written.
 */
package app.limit;

import java.util.List;

/** All nudge messages, each an id paired with its text. */
public abstract class NudgeMessages {
    /**
     * The array holds one B5.h_2 per message, each built from an id string and a text string in
     * the order shown, and it is passed once to C5.n_2.m0. The field is declared with the raw List
     * type, so callers get elements typed as Object and must cast them. The ids run without gaps
     * and are zero-padded to three digits, so a new entry would take E102 to keep that pattern.
     * Quotes inside a text are escaped, as in E029. The final modifier only stops the field from
     * being reassigned and does not by itself make the list's contents fixed.
     */
    public static final List MESSAGES = C5.n_2.m0(new B5.h_2[] {
        new B5.h_2("E001", "Your future is darker than [app]'s dark mode. Focus on [schedule]."),
        new B5.h_2("E002", "Drop [app] the way they dropped you."),
        new B5.h_2("E003", "Don't go back to [app]. Just like they never came back to you."),
        new B5.h_2("E004", "Ignore [app] the way your family ignores you."),
        new B5.h_2("E005", "They left you long ago. [app], when are you leaving?"),
        new B5.h_2("E006", "Fine, I'm [app], your last hope. Still, go focus on [schedule]."),
        new B5.h_2("E007", "Relax, I'm [app], not your ex. I won't run away. Finish [schedule], I'll be right here."),
        new B5.h_2("E008", "You never trusted them. Don't you trust me either? Why do you keep coming back?"),
        new B5.h_2("E009", "What does [app] have that your ex didn't? You keep coming back."),
        new B5.h_2("E010", "I'm [app], not your ex. I don't change. I stay locked."),
        new B5.h_2("E011", "If only your ex missed you the way you keep missing [app]."),
        new B5.h_2("E012", "Tap Home and leave like they did. No goodbye."),
        new B5.h_2("E013", "What was missing in their love that you left them for [app]?"),
        new B5.h_2("E014", "Your thumb moves on [app] as fast as your ex fooled you. Forgot already?"),
        new B5.h_2("E015", "Did their texts ever come as often as you come to [app]?"),
        new B5.h_2("E016", "They said you would change. So change. And leave [app] alone."),
        new B5.h_2("E017", "Yeah, yeah. We all know where your future is going."),
        new B5.h_2("E018", "The owner of [app] didn't watch reels. That's why they're rich today."),
        new B5.h_2("E019", "[app]'s algorithm is very smart. It's probably laughing at you right now."),
        new B5.h_2("E020", "Quit [app] earlier and you'd be running your dream business by now."),
        new B5.h_2("E021", "Your future is so dark, [app]'s dark mode looks bright next to it."),
        new B5.h_2("E022", "Do you own anything useful besides [app]?"),
        new B5.h_2("E023", "Wow, hopeless romantic. Skipping [schedule] to crawl back into [app]."),
        new B5.h_2("E024", "A monkey can't taste ginger, and you can't see why [schedule] matters."),
        new B5.h_2("E025", "Once you had shame and self-respect. Both saw your habits and ran away."),
        new B5.h_2("E026", "Hehehe, go back to [schedule]. I'm not opening."),
        new B5.h_2("E027", "You cried when they blocked you. Now I block [app] and you're crying again?"),
        new B5.h_2("E028", "You never had time for them, but you have all night for [app]. Wow."),
        new B5.h_2("E029", "They said \"I need space.\" Give [app] some space too."),
        new B5.h_2("E030", "Waiting for their text or a [app] notification? Neither is coming."),
        new B5.h_2("E031", "You stayed up all night for them. Now for [app]. When will you wake up for yourself?"),
        new B5.h_2("E032", "They also said \"just 5 minutes\" and never came back. Same story with [app]."),
        new B5.h_2("E033", "They also promised \"I'll change.\" You say the same every time you open [app]."),
        new B5.h_2("E034", "They didn't come back, and [app] won't open now. Get used to both."),
        new B5.h_2("E035", "[app] reels won't erase their memory. Put the phone down and move on."),
        new B5.h_2("E036", "They left you on seen. Now leave [app] on seen."),
        new B5.h_2("E037", "When relatives ask \"What do you do?\", will you say you scroll [app]?"),
        new B5.h_2("E038", "You've scrolled [app] so much, even your thumb wants a gym membership."),
        new B5.h_2("E039", "If scrolling were walking, you'd be in another city by now."),
        new B5.h_2("E040", "What's in [app]? Same reels, same old memes, same you."),
        new B5.h_2("E041", "You pay the Wi-Fi bill, [app]'s owner gets rich. Why so loyal?"),
        new B5.h_2("E042", "Battery at 5% and you're still looking for [app]. Even your charger is tired of you."),
        new B5.h_2("E043", "Your phone saw your screen time and got embarrassed."),
        new B5.h_2("E044", "Sleepy but still won't leave [app]? Your eyes will be mad at you tomorrow."),
        new B5.h_2("E045", "Opening [app] during [schedule]? You weren't this brave even in exams."),
        new B5.h_2("E046", "It's [schedule] time. [app] will still be here later. This time won't."),
        new B5.h_2("E047", "Your friends are doing [schedule], and you're watching their stories on [app]."),
        new B5.h_2("E048", "Your family says you do nothing. Wrong. You use [app] with your whole heart."),
        new B5.h_2("E049", "The neighbor's kid came first in class, and you're watching their reel on [app]."),
        new B5.h_2("E050", "Mom told you to put the phone down. Now [app] says it too. Just listen."),
        new B5.h_2("E051", "Your coffee went cold, the day is gone, and you're still scrolling [app]."),
        new B5.h_2("E052", "Only owls are awake right now. And you. At least the owl has a job."),
        new B5.h_2("E053", "What are you looking for on [app] this late? Sleep isn't in there."),
        new B5.h_2("E054", "Everyone's asleep. Even the lights are asleep. Only you and [app] are awake."),
        new B5.h_2("E055", "When the alarm rings, [app] won't get up. You will. Go to sleep."),
        new B5.h_2("E056", "Even the moon wonders why you're spending all night on [app]."),
        new B5.h_2("E057", "You stopped losing sleep over them. Now you're losing it over [app]?"),
        new B5.h_2("E058", "Your pillow is waiting for you. [app] isn't. Go to sleep."),
        new B5.h_2("E059", "People who open [app] at night are the ones saying \"5 more minutes\" in the morning. You know that, right?"),
        new B5.h_2("E060", "They changed their number. You can at least change your [app] habit."),
        new B5.h_2("E061", "They said \"You can't live without me.\" Show them you can live without [app]."),
        new B5.h_2("E062", "Opening [app] just to check their profile pic? Caught you."),
        new B5.h_2("E063", "If you'd held on to them this tight, maybe they wouldn't have left. Now let go of [app]."),
        new B5.h_2("E064", "You say \"last time\" every time. So did they."),
        new B5.h_2("E065", "Your thumb is so fast on [app]. Why so slow at work?"),
        new B5.h_2("E066", "What goes on your CV? \"5 years of experience scrolling [app]\"?"),
        new B5.h_2("E067", "The exam won't have questions about [app] reels. That's a fact."),
        new B5.h_2("E068", "You watched a thousand reels on [app]. Remember even one useful thing?"),
        new B5.h_2("E069", "If scrolling paid, you'd be rich by now. Sadly, it doesn't."),
        new B5.h_2("E070", "Left [schedule] halfway to come to [app]? That's not how heroes make an entrance."),
        new B5.h_2("E071", "I'm standing right here until [schedule] ends. You stay right there too."),
        new B5.h_2("E072", "[app] doesn't even follow you back, and you still keep chasing it."),
        new B5.h_2("E073", "If Dad catches you on [app], you'll lose the phone and your dignity."),
        new B5.h_2("E074", "Relatives used to say \"Such a smart kid.\" Then [app] happened."),
        new B5.h_2("E075", "There are chores to do, and Mom is calling you. [app] can wait."),
        new B5.h_2("E076", "Dinner is getting cold, and you're keeping [app] warm."),
        new B5.h_2("E077", "They said \"You'll never change.\" Close [app] today and prove them wrong."),
        new B5.h_2("E078", "You read their old chats and feel sad, then come to [app] and feel worse. Stop."),
        new B5.h_2("E079", "They used to tell you \"I'm busy.\" Today, tell [app] the same."),
        new B5.h_2("E080", "You stopped waiting for their \"typing...\". Stop waiting for [app] too."),
        new B5.h_2("E081", "They left and you fell for [app]. The story needed a twist, but not this one."),
        new B5.h_2("E082", "You forgot them, so forget [app] too. You've had the practice."),
        new B5.h_2("E083", "You still remember their last message. You won't even remember [app]'s last reel tomorrow."),
        new B5.h_2("E084", "They used to leave you on \"seen\". I keep [app] locked. Now we're even."),
        new B5.h_2("E085", "Everyone on [app] has their life sorted, and you're ruining yours watching them."),
        new B5.h_2("E086", "With the time you gave [app], you could have learned a new language."),
        new B5.h_2("E087", "[app]'s algorithm knows you better than you do. That's not a good thing."),
        new B5.h_2("E088", "Even the internet got scared watching how fast you go through reels."),
        new B5.h_2("E089", "Saying \"just one reel\" and stopping at one never happen on [app]."),
        new B5.h_2("E090", "The world reached the moon, and you're stuck on [app]'s first reel."),
        new B5.h_2("E091", "You came to [app] to fix your mood. Now the mood is gone, and so is your time."),
        new B5.h_2("E092", "Look in the mirror, not at [app]. There's a more useful person there."),
        new B5.h_2("E093", "Your teacher said \"You'll be someone.\" They didn't mean [app]'s most loyal user."),
        new B5.h_2("E094", "[schedule] is waiting for you like your family waits for exam results. Don't let it down."),
        new B5.h_2("E095", "It's [schedule] time. [app] reels won't run away, but your time will."),
        new B5.h_2("E096", "Mom calls and you say \"Coming!\", but [app] calls and you're there in a second?"),
        new B5.h_2("E097", "Your family thinks you're studying. I'm [app]. I know everything."),
        new B5.h_2("E098", "Using [app] at a wedding too? People will stop eating to watch you."),
        new B5.h_2("E099", "Your little brother is learning [app] from you. Set a better example."),
        new B5.h_2("E100", "Guests are here and you're on [app]. Will you serve the tea as a reel too?"),
        new B5.h_2("E101", "Only guards and lovers are awake this late. Are you [app]'s lover? Go to sleep.")
    });
}
